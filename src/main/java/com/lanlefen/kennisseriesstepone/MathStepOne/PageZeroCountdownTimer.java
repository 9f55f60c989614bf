/*
 * Drives the idle hints on a PageZero page from a countdown. At 21, 16, 11 and 6 whole seconds
 * left, it clears navigating, aims currentImage at the apple, the shoe, the bag and then the zero,
 * and starts a fade-out. At 17, 12, 7 and 2 seconds left, it sets navigating, resets step to 0 and
 * cancels the fade, so each hint lasts about four seconds.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageZeroCountdownTimer extends CountDownTimer {

    final PageZero page;

    PageZeroCountdownTimer(PageZero page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long l) {
        // Integer division truncates: 21400 ms left gives 21, and 20999 ms gives 20.
        int seconds_left = (int) (l / 1000);
        if(seconds_left == 21) {
            page.navigating = false;
            page.currentImage = (ImageView) page.findViewById(R.id.zeroApple);
            page.fadeOut();
        } else if(seconds_left == 16) {
            page.navigating = false;
            page.currentImage = (ImageView) page.findViewById(R.id.zeroShoe);
            page.fadeOut();
        } else if(seconds_left == 11) {
            page.navigating = false;
            page.currentImage = (ImageView) page.findViewById(R.id.zeroBag);
            page.fadeOut();
        } else if(seconds_left == 6){
            page.navigating = false;
            page.currentImage = (ImageView) page.findViewById(R.id.zero);
            page.fadeOut();
        } else if(seconds_left == 2 || seconds_left == 7 || seconds_left == 12 || seconds_left == 17){
            page.navigating = true;
            page.step = 0;
            page.cancelFade();
        }
    }

    @Override
    public void onFinish() {
        // Finishing only logs, so the page stays in whatever state the last tick set.
        Log.i("Timer :", " Finished");
    }
}
