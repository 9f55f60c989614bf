/*
 * Drives the Tay page's blinking pictures from a countdown. At four whole-second marks it picks a
 * view, clears anyAppeared and starts a fade-out. Four seconds later it sets anyAppeared, resets
 * arrowState to 0 and cancels the fade, so the next fade listener to end stops that loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class TayCountdownTimer extends CountDownTimer {
    final PageTay page;

    TayCountdownTimer(PageTay pageTay, long millisUntilFinished, long interval) {
        super(millisUntilFinished, interval);
        page = pageTay;
    }

    @Override
    public void onTick(long l) {
        // The countdown runs downward and truncates remaining milliseconds to seconds, e.g. 11900
        // ms gives 11, so the pictures run tarbooz, tarazoo, titli, then tay.
        switch ((int) (l / 1000)) {
            case 2:
            case 7:
            case 12:
            case 17:
                page.anyAppeared = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            case 6:
                page.anyAppeared = false;
                page.currentView = (ImageView) page.findViewById(R.id.tay);
                page.fadeOut();
                break;
            case 11:
                page.anyAppeared = false;
                page.currentView = (ImageView) page.findViewById(R.id.titli);
                page.fadeOut();
                break;
            case 16:
                page.anyAppeared = false;
                page.currentView = (ImageView) page.findViewById(R.id.tarazoo);
                page.fadeOut();
                break;
            case 21:
                page.anyAppeared = false;
                page.currentView = (ImageView) page.findViewById(R.id.tarbooz);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
