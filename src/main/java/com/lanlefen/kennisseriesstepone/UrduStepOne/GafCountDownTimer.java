/*
 * Schedules PageGaf's image highlights from the seconds left in the countdown. At 21, 16, 11 and 6
 * seconds left, it points currentImage at a view and starts fadeOut. Each of those fades is
 * stopped at 17, 12, 7 and 2 seconds, where the page is marked shown, stage goes back to 0 and the
 * fade is cancelled.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class GafCountDownTimer extends CountDownTimer {

    final PageGaf page;

    GafCountDownTimer(PageGaf target, long startTime, long interval) {
        super(startTime, interval);
        this.page = target;
    }

    /**
     * Only logs; the end of the countdown changes no page state.
     */
    public void onFinish() {
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 6999 ms and 6000 ms both give 6. A case runs only if a tick
        // lands within its second, and a second with no case does nothing.
        long remainingSecs = millisUntilFinished / 1000;
        switch ((int) remainingSecs) {
            case 6:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.gaf);
                page.fadeOut();
                break;
            case 7:
            case 2:
                page.anyShown = true;
                page.stage = 0;
                page.cancelFadeAnimation();
                break;
            case 11:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.gadha);
                page.fadeOut();
                break;
            case 12:
                page.anyShown = true;
                page.stage = 0;
                page.cancelFadeAnimation();
                break;
            case 16:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.gulehri);
                page.fadeOut();
                break;
            case 17:
                page.anyShown = true;
                page.stage = 0;
                page.cancelFadeAnimation();
                break;
            case 21:
                page.anyShown = false;
                page.currentImage = page.findViewById(R.id.gaye);
                page.fadeOut();
                break;
        }
    }
}
