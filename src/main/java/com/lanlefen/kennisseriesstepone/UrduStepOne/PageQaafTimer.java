/*
 * Counts down and uses the whole seconds left on each tick to give PageQaaf's pictures fade hints
 * in turn. Seconds 21, 16, 11 and 6 clear inProgress, choose an image and call fadeOut. Seconds
 * 17, 12, 7 and 2 set inProgress, reset arrowState to 0 and cancel the animator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class PageQaafTimer extends CountDownTimer {
    final PageQaaf page;

    PageQaafTimer(PageQaaf page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // Only logs that the countdown ended; nothing else changes.
        Log.i("Timer :", " Finished") ;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The seconds left pick which picture is hinted next, or stop the hint
        switch ((int) (millisUntilFinished / 1000)) {
            // The division truncates, so 11,400 ms gives 11 and starts the third hint. Seconds not
            // listed leave the page untouched.
            case 21:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.qameez);
                page.fadeOut();
                break;
            case 16:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.qaleen);
                page.fadeOut();
                break;
            case 11:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.qenchi);
                page.fadeOut();
                break;
            case 6:
                page.inProgress = false;
                page.currentImage = page.findViewById(R.id.qaf);
                page.fadeOut();
                break;
            // Each stop lands four seconds after its start, so a hint lasts about four seconds.
            // Zeroing arrowState lets the next hint chain its full run of fades.
            case 17:
            case 12:
            case 7:
            case 2:
                page.inProgress = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
        }
    }
}
