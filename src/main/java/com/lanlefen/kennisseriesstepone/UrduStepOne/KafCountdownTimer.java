/*
 * Countdown timer that steps PageKaf through its pictures. At whole seconds 21, 16, 11 and 6 it
 * clears busy, points currentImage at the next view and starts fadeOut(). At 17, 12, 7 and 2 it
 * sets busy, resets state to 0 and calls cancelFadeAnimator(), so each picture fades for about
 * four seconds.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class KafCountdownTimer extends CountDownTimer {

    final PageKaf page;

    KafCountdownTimer(PageKaf page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 16800 ms gives 16, which selects the kashti picture.
        int seconds = (int) (millisUntilFinished / 1000);

        switch (seconds) {
            case 21:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.kabootar);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.kashti);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.kachwa);
                page.fadeOut();
                break;
            case 6:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.kaf);
                page.fadeOut();
                break;
            case 7:
            case 12:
            case 17:
            case 2:
                page.busy = true;
                page.state = 0;
                page.cancelFadeAnimator();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
