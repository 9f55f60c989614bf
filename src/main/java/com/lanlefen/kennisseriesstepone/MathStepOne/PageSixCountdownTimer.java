/*
 * Drives PageSix's blinking highlight from the whole seconds left on the timer. Four windows each
 * start a fade on one view and stop it four seconds later. The timer shares busy, arrowState and
 * itemView with the two animation listeners.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class PageSixCountdownTimer extends CountDownTimer {
    final PageSix page;

    PageSixCountdownTimer(PageSix localizedPageSix, long time, long interval) {
        super(time, interval);
        page = localizedPageSix;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 16900 ms left gives 16, which selects sixTomatoes.
        int secondsRemaining = (int) (millisUntilFinished / 1000);
        switch (secondsRemaining) {
            // These are the stop points. busy turns true, which ends the listeners' fade chain,
            // and arrowState goes back to 0 for the next view. For example, sixBags blinks from 21
            // down to 17.
            case 17:
            case 12:
            case 7:
            case 2:
                page.busy = true;
                page.arrowState = 0;
                page.cancelFadeAnimation();
                break;
            // Start points: busy turns false so the listeners keep the chain going on the chosen
            // itemView.
            case 6:
                page.busy = false;
                page.itemView = page.findViewById(R.id.six);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.itemView = page.findViewById(R.id.sixBottles);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.itemView = page.findViewById(R.id.sixTomatoes);
                page.fadeOut();
                break;
            case 21:
                page.busy = false;
                page.itemView = page.findViewById(R.id.sixBags);
                page.fadeOut();
                break;
        }
    }
}
