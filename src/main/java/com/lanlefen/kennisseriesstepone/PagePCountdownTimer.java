/*
 * Schedules pageP's hint pictures from countdown ticks. Seconds 21, 16, 11 and 6 aim currentImage
 * at one view, clear busy and call fadeOut; seconds 17, 12, 7 and 2 set busy, zero arrowState and
 * call cancelAnimation. The timer holds nothing but the page, and PagePFadeOutEndListener reads
 * the same busy and arrowState to decide whether to keep fading.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

/**
 * Walks pageP through its hints using the whole seconds left on the countdown. onFinish only logs.
 */
class PagePCountdownTimer extends CountDownTimer {
    final pageP page;

    PagePCountdownTimer(pageP page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    // Each listed second starts blinking one picture; the second after it (and second 2) stops the blinking.
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so a tick at 16,700 ms left counts as second 16.
        // Seconds not listed below change nothing.
        int sec = (int) (millisUntilFinished / 1000);

        if (sec == 21) {
            page.busy = false;
            // The cast requires the view with this id to be an ImageView; it is looked up again on
            // each tick in this second.
            page.currentImage = (ImageView) page.findViewById(R.id.picture);
            page.fadeOut();
            return;
        }

        if (sec == 16) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.pen);
            page.fadeOut();
            return;
        }

        if (sec == 11) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.pilot);
            page.fadeOut();
            return;
        }

        if (sec == 6) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.palphabet);
            // No return is needed here, since the else-if keeps second 6 out of the stop branch.
            page.fadeOut();
        } else if (sec == 2 || sec == 7 || sec == 12 || sec == 17) {
            // This resets arrowState to 0 and marks the page busy. After second 2 nothing starts
            // blinking again.
            page.busy = true;
            page.arrowState = 0;
            page.cancelAnimation();
        }
    }
}
