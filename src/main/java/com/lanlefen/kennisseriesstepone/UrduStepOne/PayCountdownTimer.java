/*
 * Drives the Pay page's blinking pictures from a countdown. At four whole-second marks it picks a
 * picture, clears inProgress and starts a fade-out. Four seconds later it sets inProgress, resets
 * arrowState to 0 and cancels the animator, so the next fade listener to end stops that loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class PayCountdownTimer extends CountDownTimer {
    final PagePay page;

    PayCountdownTimer(PagePay pagePay, long millisUntilFinished, long interval) {
        super(millisUntilFinished, interval);
        page = pagePay;
    }

    @Override
    public void onTick(long l) {
        // The countdown runs downward and truncates remaining milliseconds to seconds, e.g. 16400
        // ms gives 16, so the pictures run pankha, poda, payalla, then pay.
        switch ((int) (l / 1000)) {
            case 2:
            case 7:
            case 12:
            case 17:
                page.inProgress = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
            case 6:
                page.inProgress = false;
                page.currentImage = (ImageView) page.findViewById(R.id.pay);
                page.fadeOut();
                break;
            case 11:
                page.inProgress = false;
                page.currentImage = (ImageView) page.findViewById(R.id.payalla);
                page.fadeOut();
                break;
            case 16:
                page.inProgress = false;
                page.currentImage = (ImageView) page.findViewById(R.id.poda);
                page.fadeOut();
                break;
            case 21:
                page.inProgress = false;
                page.currentImage = (ImageView) page.findViewById(R.id.pankha);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
