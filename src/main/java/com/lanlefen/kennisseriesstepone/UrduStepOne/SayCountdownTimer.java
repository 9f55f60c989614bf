/*
 * Countdown timer that drives PageSay's three-picture sequence. At whole seconds 16, 11 and 6 it
 * clears activated, sets currentImage and starts fadeOut(). At 12, 7 and 2 it sets activated,
 * resets state to 0 and cancels the animation, giving each picture about four seconds of fading.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class SayCountdownTimer extends CountDownTimer {

    final PageSay page;

    SayCountdownTimer(PageSay page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 11999 ms still counts as second 11.
        int seconds = (int) (millisUntilFinished / 1000);

        switch (seconds) {
            case 16:
                page.activated = false;
                page.currentImage = page.findViewById(R.id.salas);
                page.fadeOut();
                break;
            case 11:
                page.activated = false;
                page.currentImage = page.findViewById(R.id.samar);
                page.fadeOut();
                break;
            case 6:
                page.activated = false;
                page.currentImage = page.findViewById(R.id.say);
                page.fadeOut();
                break;
            case 7:
            case 12:
            case 2:
                page.activated = true;
                page.state = 0;
                page.cancelAnimation();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
