/*
 * Drives the Zal page's picture sequence from a CountDownTimer. Each tick turns the remaining time
 * into whole seconds, and at set seconds it either points the page at one picture and starts its
 * fade, or sets busy and cancels the animator. busy, finishState and currentImage on the page are
 * shared with the frame-end listeners.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class ZalCountdownTimer extends CountDownTimer {
    final PageZal page;
    ZalCountdownTimer(PageZal page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division puts a tick at 7,900 ms remaining into case 7.
        int seconds = (int) (millisUntilFinished / 1000);
        // The remaining seconds decide which picture is animated or when to stop
        switch (seconds) {
            // There are only three pictures, so counting down the order is 16 zaraat, 12 stop, 11
            // zakheera, 7 stop, 6 zaal, 2 stop. Each picture fades for about four seconds, and
            // resetting finishState to 0 restores the repeat count.
            case 2:
            case 7:
            case 12:
                page.busy = true;
                page.finishState = 0;
                page.cancelAnimator();
                break;
            case 6:
                // busy is cleared before fadeOut so that the frame-end listeners keep chaining
                // fades for this picture.
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zaal);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zakheera);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.zaraat);
                page.fadeOut();
                break;
        }

    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");

    }
}
