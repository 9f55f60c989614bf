/*
 * Runs PageTwo's fade loop from a countdown, working in whole seconds. Fades start on the two,
 * twoWomen, twocars and twoBears images at 6, 21, 11 and 16 seconds. Setting interacting and
 * resetting stepState at 17, 12, 7 and 2 stops each loop at its next fade end.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PageTwoCountdownTimer extends CountDownTimer {

    final PageTwo page;

    PageTwoCountdownTimer(PageTwo page, long millisInFuture, long countDownInterval) {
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
        // Integer division truncates, so both 16999 ms and 16000 ms give 16, and a sub-second
        // interval can run the same case on more than one tick.
        int seconds = (int) (millisUntilFinished / 1000);
        switch (seconds) {
            case 2:
            case 7:
            case 12:
            case 17:
                page.interacting = true;
                page.stepState = 0;
                page.cancelAnimation();
                break;
            case 6:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.two);
                page.fadeOut();
                break;
            case 21:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.twoWomen);
                page.fadeOut();
                break;
            case 11:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.twocars);
                page.fadeOut();
                break;
            case 16:
                page.interacting = false;
                page.currentImage = (ImageView) page.findViewById(R.id.twoBears);
                page.fadeOut();
                break;
        }

    }

}
