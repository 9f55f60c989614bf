/*
 * Runs PageEight's image highlight schedule from a countdown. Each tick turns the remaining
 * milliseconds into whole seconds. At certain seconds it stops the fade animations by setting
 * navigating and resetting the counters. At others it clears navigating, picks images from the
 * page's layout and starts their fade-out. Counting down, fades start at 21, 16, 11 and 6 seconds
 * and are stopped at 17, 12, 7 and 2.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageEightCountdownTimer extends CountDownTimer {

    final PageEight page;

    PageEightCountdownTimer(PageEight page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish()
    {
        Log.i("Timer :"," Finished");
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so both 6999 ms and 6000 ms give 6. With a tick interval
        // under one second, the same case can run on several ticks.
        int seconds = (int) (millisUntilFinished / 1000);
        switch (seconds) {
            // At 2, 7 and 17, only the first animation is cancelled. At 12, secondPhase and
            // thirdStepCount are also reset and all three animations are cancelled.
            case 2:
            case 7:
            case 17:
                page.navigating = true;
                page.arrowState = 0;
                page.cancelFirstAnimation();
                break;
            case 12:
                page.navigating = true;
                page.arrowState = 0;
                page.secondPhase = 0;
                page.thirdStepCount = 0;
                page.cancelFirstAnimation();
                page.cancelSecondAnimation();
                page.cancelThirdAnimation();
                break;
            case 6:
                // navigating is cleared before the fade starts, so the image can begin fading.
                page.navigating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.eight);
                page.fadeOutFirst();
                break;
            case 21:
                page.navigating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.eight_ducklings);
                page.fadeOutFirst();
                break;
            case 11:
                page.navigating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.eightFlowers);
                page.fadeOutFirst();
                break;
            // At 16, three images fade at the same time, each through its own fade method:
            // treeOne, treeTwo and sixTrees. This is why 12 cancels all three animations.
            case 16:
                page.navigating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.treeOne);
                page.fadeOutFirst();
                page.secondImage = (ImageView) page.findViewById(R.id.treeTwo);
                page.fadeOutSecond();
                page.thirdImage = (ImageView) page.findViewById(R.id.sixTrees);
                page.fadeOutThird();
                break;
        }

    }

}
