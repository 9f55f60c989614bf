/*
 * Counts down and uses the whole seconds left on each tick to run fade hints over four PageToay
 * pictures in turn. Starts at 21, 16, 11 and 6 clear anyAppeared, set currentView and call
 * fadeOut. Stops at 17, 12, 7 and 2 set anyAppeared, zero arrowState and cancel the fade.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class PageToayTimer extends CountDownTimer {
    final PageToay page;

    PageToayTimer(PageToay page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // Only logs; no view or flag is reset at the end.
        Log.i("Timer :", " Finished") ;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds left pick which picture is hinted next, or stop the hint
        switch ((int) (millisUntilFinished / 1000)) {
            // The seconds are truncated, so 6,700 ms gives 6 and starts the last hint. Seconds not
            // listed do nothing.
            case 21:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.talibeIlm);
                page.fadeOut();
                break;
            case 16:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.tifl);
                page.fadeOut();
                break;
            case 11:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.tota);
                page.fadeOut();
                break;
            case 6:
                page.anyAppeared = false;
                page.currentView = page.findViewById(R.id.toay);
                page.fadeOut();
                break;
            // Each stop comes four seconds after its start, so each hint runs about four seconds.
            // Resetting arrowState gives the next hint a full chain.
            case 17:
            case 12:
            case 7:
            case 2:
                page.anyAppeared = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
        }
    }
}
