/*
 * Schedules PageZoay's image highlights by the seconds left. At 21, 16, 11 and 6 it clears busy,
 * sets currentImage and calls fadeOut. At 17, 12, 7 and 2 it sets busy, resets finishState to 0
 * and calls cancelAnimator, which ends the fade started four seconds before.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class ZoayCountDownTimer extends CountDownTimer {

    final PageZoay page;

    ZoayCountDownTimer(PageZoay target, long startTime, long interval) {
        super(startTime, interval);
        this.page = target;
    }

    public void onFinish() {
        // Only writes a log line when the countdown ends.
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Flooring maps 21999 and 21000 ms alike to 21. A case fires only when a tick lands within
        // its second, and other seconds do nothing.
        long remainingSecs = millisUntilFinished / 1000;
        switch ((int) remainingSecs) {
            case 6:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zoay);
                page.fadeOut();
                break;
            case 7:
            case 2:
                page.busy = true;
                page.finishState = 0;
                page.cancelAnimator();
                break;
            case 11:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zareef);
                page.fadeOut();
                break;
            case 12:
                page.busy = true;
                page.finishState = 0;
                page.cancelAnimator();
                break;
            case 16:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zaroof);
                page.fadeOut();
                break;
            case 17:
                page.busy = true;
                page.finishState = 0;
                page.cancelAnimator();
                break;
            case 21:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zal);
                page.fadeOut();
                break;
        }
    }
}
