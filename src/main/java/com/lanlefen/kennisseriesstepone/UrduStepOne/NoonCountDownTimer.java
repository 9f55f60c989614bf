/*
 * Times PageNoon's image highlights by the whole seconds left. At 21, 16, 11 and 6 it sets
 * currentImage and starts fadeOut with inProgress false. At 17, 12, 7 and 2 it sets inProgress
 * true, resets arrowState to 0 and calls cancelAnimator, stopping the fade begun four seconds
 * earlier.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class NoonCountDownTimer extends CountDownTimer {

    final PageNoon page;

    NoonCountDownTimer(PageNoon target, long startTime, long interval) {
        super(startTime, interval);
        this.page = target;
    }

    public void onFinish() {
        // Logging is the only effect of the countdown reaching zero.
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Floors milliseconds to seconds, so 11999 and 11000 ms both select case 11. A case fires
        // only if a tick falls inside its second.
        long remainingSecs = millisUntilFinished / 1000;
        switch ((int) remainingSecs) {
            case 6:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.noon);
                page.fadeOut();
                break;
            case 7:
            case 2:
                page.inProgress = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
            case 11:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.narial);
                page.fadeOut();
                break;
            case 12:
                page.inProgress = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
            case 16:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.nashpati);
                page.fadeOut();
                break;
            case 17:
                page.inProgress = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
            case 21:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.nalka);
                page.fadeOut();
                break;
        }
    }
}
