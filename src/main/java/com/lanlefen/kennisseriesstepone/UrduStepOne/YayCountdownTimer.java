/*
 * Countdown timer that steps PageYay through three pictures. At whole seconds 16, 11 and 6 it
 * clears animating, sets currentImage and starts fadeOut(). At 12, 7 and 2 it sets animating,
 * resets sequenceState to 0 and cancels, so each picture fades for about four seconds.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class YayCountdownTimer extends CountDownTimer {

    final PageYay page;

    YayCountdownTimer(PageYay page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 6400 ms gives 6, which selects the yay picture.
        int seconds = (int) (millisUntilFinished / 1000);

        switch (seconds) {
            case 16:
                page.animating = false;
                page.currentImage = page.findViewById(R.id.yakka);
                page.fadeOut();
                break;
            case 11:
                page.animating = false;
                page.currentImage = page.findViewById(R.id.uniform);
                page.fadeOut();
                break;
            case 6:
                page.animating = false;
                page.currentImage = page.findViewById(R.id.yay);
                page.fadeOut();
                break;
            case 7:
            case 12:
            case 2:
                page.animating = true;
                page.sequenceState = 0;
                page.cancelAnimation();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
