/*
 * Drives PageSuad's highlights from the countdown's whole seconds. At 21, 16, 11 and 6 left, it
 * clears anyAppeared, points currentView at the next view and calls fadeOut. At 17, 12, 7 and 2
 * left, it sets anyAppeared, zeroes arrowState and calls cancelFade, which ends each fade four
 * seconds after it began.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class SuadCountDownTimer extends CountDownTimer {

    final PageSuad page;

    SuadCountDownTimer(PageSuad target, long startTime, long interval) {
        super(startTime, interval);
        this.page = target;
    }

    public void onFinish() {
        // Logs the finish and leaves the page state as it is.
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Dividing by 1000 floors, so 16999 and 16000 ms both give 16. A case is skipped if no
        // tick lands within its second.
        long remainingSecs = millisUntilFinished / 1000;
        switch ((int) remainingSecs) {
            case 6:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.suad);
                page.fadeOut();
                break;
            case 7:
            case 2:
                page.anyAppeared = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            case 11:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.surahi);
                page.fadeOut();
                break;
            case 12:
                page.anyAppeared = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            case 16:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.sofa);
                page.fadeOut();
                break;
            case 17:
                page.anyAppeared = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            case 21:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.sandooq);
                page.fadeOut();
                break;
        }
    }
}
