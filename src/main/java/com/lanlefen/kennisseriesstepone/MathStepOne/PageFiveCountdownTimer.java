/*
 * Runs PageFive's fade loop from a countdown, working in whole seconds. Four images start fading
 * at 21, 16, 11 and 6 seconds, and the loop is stopped at 17, 12, 7 and 2. The busy and arrowState
 * fields it sets are shared with PageFive's animation listeners, which check them at the end of
 * every fade.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageFiveCountdownTimer extends CountDownTimer {

    final PageFive page;

    PageFiveCountdownTimer(PageFive page, long millisInFuture, long countDownInterval) {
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
        // Integer division truncates, so both 11999 ms and 11000 ms give 11. A case can therefore
        // run on more than one tick when the interval is under a second.
        int seconds = (int) (millisUntilFinished / 1000);
        switch (seconds) {
            case 2:
            case 7:
            case 12:
            case 17:
                // busy makes the listeners stop looping at the next fade end. Resetting arrowState
                // to 0 gives the next image its full seven steps.
                page.busy = true;
                page.arrowState = 0;
                page.cancelAlphaAnimation();
                break;
            case 6:
                // busy must be cleared before fadeOut; otherwise the listeners would stop the loop
                // at the very first fade end.
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.five);
                page.fadeOut();
                break;
            case 21:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fiveStudents);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fiveTables);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fiveCups);
                page.fadeOut();
                break;
        }

    }

}
