/*
 * Drives PageTen's blinking highlight from the whole seconds left on the timer. Four windows each
 * start a fade on one view and stop it four seconds later. The timer shares interacting, stepState
 * and currentImage with the two animation listeners.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class PageTenCountdownTimer extends CountDownTimer {
    final PageTen page;

    PageTenCountdownTimer(PageTen localizedPageTen, long time, long interval) {
        super(time, interval);
        page = localizedPageTen;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors the value, so 10500 ms left gives 10, which matches no case and
        // changes nothing.
        int secondsRemaining = (int) (millisUntilFinished / 1000);
        // A case acts on every tick that falls in its second, so the interval passed to the
        // constructor decides how often each one runs.
        switch (secondsRemaining) {
            // These are the stop points. interacting turns true to end the fade chain, and
            // stepState goes back to 0. For example, tenWindows blinks from 21 down to 17.
            case 17:
            case 12:
            case 7:
            case 2:
                page.interacting = true;
                page.stepState = 0;
                page.cancelAnimation();
                break;
            // Start points: interacting turns false and currentImage is set to the view that the
            // fades act on.
            case 6:
                page.interacting = false;
                page.currentImage = page.findViewById(R.id.ten);
                page.fadeOut();
                break;
            case 11:
                page.interacting = false;
                page.currentImage = page.findViewById(R.id.tenManoges);
                page.fadeOut();
                break;
            case 16:
                page.interacting = false;
                page.currentImage = page.findViewById(R.id.tenApricots);
                page.fadeOut();
                break;
            case 21:
                page.interacting = false;
                page.currentImage = page.findViewById(R.id.tenWindows);
                page.fadeOut();
                break;
        }
    }
}
