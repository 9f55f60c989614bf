/*
 * Counts down and uses the whole seconds left on each tick to hint PageHaa's pictures one after
 * another. Ticks at 21, 16, 11 and 6 start a fadeOut on a chosen image. Ticks four seconds later
 * set anyShown, zero stage and cancel the fade.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class PageHaaTimer extends CountDownTimer {
    final PageHaa page;

    PageHaaTimer(PageHaa page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // Only logs; the flag and stage keep their last values.
        Log.i("Timer :", " Finished") ;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds left pick which picture is hinted next, or stop the hint
        switch ((int) (millisUntilFinished / 1000)) {
            // A tick at 16,900 ms truncates to 16 and starts the second hint. Clearing anyShown
            // first lets fade chaining continue.
            case 21:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.hathi);
                page.fadeOut();
                break;
            case 16:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.helicopter);
                page.fadeOut();
                break;
            case 11:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.hathori);
                page.fadeOut();
                break;
            case 6:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.haa);
                page.fadeOut();
                break;
            // Each stop sits four seconds after its start, so each image is hinted for about four
            // seconds before being reset.
            case 17:
            case 12:
            case 7:
            case 2:
                page.anyShown = true;
                page.stage = 0;
                page.cancelFadeAnimation();
                break;
        }
    }
}
