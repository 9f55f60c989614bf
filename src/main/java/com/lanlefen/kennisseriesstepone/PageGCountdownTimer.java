/*
 * Drives pageG's picture hints from a CountDownTimer. Each onTick turns the remaining time into
 * whole seconds; on the listed seconds it either aims picture at one view, clears busy and calls
 * fadeOut, or sets busy, zeroes phase and calls cancelAnimation. The timer keeps no state of its
 * own besides the page; busy, phase and picture are written on pageG and persist there between
 * ticks. onFinish only logs.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

/**
 * Runs page G's picture sequence by the whole seconds left on the countdown.
 */
class PageGCountdownTimer extends CountDownTimer {
    final pageG page;

    PageGCountdownTimer(pageG page, long startTime, long interval) {
        super(startTime, interval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // Logs only; busy, phase and picture stay as the last handled tick left them.
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division drops the remainder, so 21999 ms and 21000 ms both count as second 21.
        // A second is handled only if some tick falls inside it, and more than once if several do.
        int timerInt = (int) (millisUntilFinished / 1000);

        // Counting down, the order is girl at 21, stop at 17, grapes at 16, stop at 12, glass
        // at 11, stop at 7, letter picture at 6 and stop at 2. Other seconds do nothing.
        switch (timerInt) {
            case 21:
                // Cleared before the fade so the animation listener keeps the loop going.
                page.busy = false;
                // The cast requires the view with this id to be an ImageView, and the lookup
                // repeats on each tick that lands in this second.
                page.picture = (ImageView) page.findViewById(R.id.girl);
                page.fadeOut();
                return;
            case 16:
                page.busy = false;
                page.picture = (ImageView) page.findViewById(R.id.grapes);
                page.fadeOut();
                return;
            case 17:
            case 12:
            case 7:
            case 2:
                // Marks the page busy and resets the phase, so the next picture starts counting
                // from 0.
                page.busy = true;
                page.phase = 0;
                page.cancelAnimation();
                return;
            case 6:
                page.busy = false;
                page.picture = (ImageView) page.findViewById(R.id.galphabet);
                page.fadeOut();
                return;
            case 11:
                page.busy = false;
                page.picture = (ImageView) page.findViewById(R.id.glass);
                page.fadeOut();
                return;
        }
    }
}
