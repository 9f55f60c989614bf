/*
 * Countdown timer that drives PageDal's picture sequence from its ticks. At whole seconds 21, 16,
 * 11 and 6 it clears itemSelected, points currentImage at one view and starts fadeOut(). At 17,
 * 12, 7 and 2 it sets itemSelected, resets arrowState and cancels the animation. Each picture
 * therefore fades for roughly four seconds before the next stop second, and DalFadeListener reads
 * the same flags to decide whether to keep chaining fades.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class DalCountdownTimer extends CountDownTimer {

    final PageDal page;

    DalCountdownTimer(PageDal page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 21999 ms and 21000 ms both give 21 and match the same
        // case.
        int seconds = (int) (millisUntilFinished / 1000);

        switch (seconds) {
            case 21:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.darakht);
                page.fadeOut();
                break;
            case 16:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.dumba);
                page.fadeOut();
                break;
            case 11:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.darwaza);
                page.fadeOut();
                break;
            case 6:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.dal);
                page.fadeOut();
                break;
            case 7:
            case 12:
            case 17:
            case 2:
                page.itemSelected = true;
                page.arrowState = 0;
                page.cancelAnimation();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
