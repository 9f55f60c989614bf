/*
 * Schedules PhonicWordE's five word pictures from countdown ticks. Seconds 26, 21, 16, 11 and 6
 * aim currentImage at one view, clear wordActive and call fadeOut; seconds 22, 17, 12, 7 and 2 set
 * wordActive, zero stage and call cancelAnimation. The PhonicWordE fade listeners read wordActive
 * and stage, so this timer decides when each chain may run. onFinish only logs.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PhonicWordCountdownTimer extends CountDownTimer {
    final PhonicWordE page;

    PhonicWordCountdownTimer(PhonicWordE page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long tick) {
        // Whole seconds left, truncated: 26999 ms left gives 26. A case runs on every tick in its
        // second, so more than once if the interval is under 1000 ms.
        switch ((int) (tick / 1000)){
            // Words start at 26, 21, 16, 11 and 6 seconds left; clearing wordActive lets the
            // listener keep chaining fades.
            case 26:
                page.wordActive = false;
                // The cast requires the view with this id to be an ImageView; it is looked up
                // again on each tick in this second.
                page.currentImage = (ImageView) page.findViewById(R.id.bed);
                page.fadeOut();
                break;
            // Four seconds into each word, the chain is stopped and stage reset for the next word.
            case 2:
            case 7:
            case 12:
            case 17:
            case 22:
                page.wordActive = true;
                // Zeroing stage gives the next word a full seven-step run, since the listeners
                // stop once stage passes 6.
                page.stage = 0;
                page.cancelAnimation();
                break;
            case 6:
                page.wordActive = false;
                page.currentImage = (ImageView) page.findViewById(R.id.hen);
                page.fadeOut();
                break;
            case 11:
                page.wordActive = false;
                page.currentImage = (ImageView) page.findViewById(R.id.leg);
                page.fadeOut();
                break;
            case 16:
                page.wordActive = false;
                page.currentImage = (ImageView) page.findViewById(R.id.pen);
                page.fadeOut();
                break;
            case 21:
                page.wordActive = false;
                page.currentImage = (ImageView) page.findViewById(R.id.net);
                page.fadeOut();
                break;
        }
    }
}
