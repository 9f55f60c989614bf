/*
 * Drives the Ghain page's blinking pictures from a countdown. At four whole-second marks it picks
 * a picture, clears anyShown and starts a fade-out. Four seconds later it sets anyShown, resets
 * the stage to 0 and cancels the fade, so the next fade listener to end stops that loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class GhainCountdownTimer extends CountDownTimer {
    final PageGhain page;

    GhainCountdownTimer(PageGhain pageGhain, long millisUntilFinished, long interval) {
        super(millisUntilFinished, interval);
        page = pageGhain;
    }

    @Override
    public void onTick(long l) {
        // The countdown runs downward and truncates remaining milliseconds to seconds, e.g. 21400
        // ms gives 21, so the pictures run ghubara, ghuncha, ghulail, then ghain.
        switch ((int) (l / 1000)) {
            case 2:
            case 7:
            case 12:
            case 17:
                page.anyShown = true;
                page.stage = 0;
                page.cancelFadeAnimation();
                break;
            case 6:
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ghain);
                page.fadeOut();
                break;
            case 11:
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ghulail);
                page.fadeOut();
                break;
            case 16:
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ghuncha);
                page.fadeOut();
                break;
            case 21:
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ghubara);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
