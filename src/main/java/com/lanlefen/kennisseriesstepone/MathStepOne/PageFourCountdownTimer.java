/*
 * Runs PageFour's timed highlight sequence from a CountDownTimer: each tick turns the remaining
 * time into whole seconds and, at set seconds, either stops the current pulse or points the page
 * at the next image and starts fading it. It writes the page's busy, arrowState and currentImage,
 * the same fields PageFourPulseListener reads to decide whether to keep pulsing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageFourCountdownTimer extends CountDownTimer {
    final PageFour page;

    PageFourCountdownTimer(PageFour page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 6999 ms left gives 6 and selects the four image.
        int state = (int) (millisUntilFinished / 1000);
        // At these seconds the current blinking stops; at the others the next item starts blinking.
        if (state == 2 || state == 7 || state == 12 || state == 17) {
            page.busy = true;
            page.arrowState = 0;
            page.cancelAlphaAnimation();
        } else if (state == 6) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.four);
            page.fadeOut();
        } else if (state == 11) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.fourPlates);
            page.fadeOut();
        } else if (state == 16) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.fourGlasses);
            page.fadeOut();
        } else if (state == 21) {
            page.busy = false;
            page.currentImage = (ImageView) page.findViewById(R.id.fourCandles);
            page.fadeOut();
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
