/*
 * Drives PageThree's timed sequence: each tick is converted to whole seconds left, and at fixed
 * seconds it either fades out one of the page's images with interacting off, or turns interacting
 * on, resets stepState and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageThreeCountdownTimer extends CountDownTimer {
    final PageThree page;

    PageThreeCountdownTimer(PageThree pageThree, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        page = pageThree;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, e.g. 16500 ms gives 16 and selects threeBuildings. Counting
        // down, the cases fire as 21, 17, 16, 12, 11, 7, 6, 2, so four images each animate for
        // about four seconds and then stop; seconds without a case do nothing. With a tick
        // interval under a second, one case can run on several ticks.
        switch ((int) (millisUntilFinished / 1000L)) {
            case 2:
            case 17:
                page.interacting = true;
                page.stepState = 0;
                page.cancelAnimation();
                return;
            case 6:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.three);
                page.fadeOut();
                return;
            case 7:
            case 12:
                page.interacting = true;
                page.stepState = 0;
                page.cancelAnimation();
                return;
            case 11:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.threeBikes);
                page.fadeOut();
                return;
            case 16:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.threeBuildings);
                page.fadeOut();
                return;
            case 21:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.threeCars);
                page.fadeOut();
                return;
        }
    }
}
