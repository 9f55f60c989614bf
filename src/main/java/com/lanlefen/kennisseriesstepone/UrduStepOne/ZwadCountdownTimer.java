/*
 * Drives the Zwad page's blinking pictures from a countdown. At 16, 11 and 6 seconds left it picks
 * a picture, clears skipLoop and starts a fade-out. At 12, 7 and 2 seconds left it sets skipLoop,
 * zeroes cycleCount and stops the animation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class ZwadCountdownTimer extends CountDownTimer {
    final PageZwad page;

    ZwadCountdownTimer(PageZwad pageZwad, long millisUntilFinished, long interval) {
        super(millisUntilFinished, interval);
        page = pageZwad;
    }

    @Override
    public void onTick(long l) {
        // Remaining milliseconds are truncated to seconds, e.g. 11800 ms gives 11, so the pictures
        // run zayafat, zaeef, then zuad, each blinking for four seconds.
        switch ((int) (l / 1000)) {
            case 2:
            case 7:
            case 12:
                page.skipLoop = true;
                page.cycleCount = 0;
                page.stopAnimation();
                break;
            case 6:
                page.skipLoop = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zuad);
                page.fadeOut();
                break;
            case 11:
                page.skipLoop = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zaeef);
                page.fadeOut();
                break;
            case 16:
                page.skipLoop = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zayafat);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
