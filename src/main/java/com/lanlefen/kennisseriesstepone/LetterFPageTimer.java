/*
 * Runs the highlight sequence of a pageF from a countdown. On each tick it turns the remaining
 * milliseconds into whole seconds. At set seconds it either points currentView at a picture and
 * starts fadeOut, or stops the running fade. Each picture blinks for about four seconds, in this
 * order: fish at 21, fridge at 16, flower at 11, then falphabet at 6. The started flag and stage
 * counter set here are what the step and retry listeners read when deciding whether to keep
 * blinking.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class LetterFPageTimer extends CountDownTimer {
    final pageF page;

    LetterFPageTimer(pageF page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // At these seconds the current highlight stops
        if ((int) (millisUntilFinished / 1000) == 2 || (int) (millisUntilFinished / 1000) == 7 || (int) (millisUntilFinished / 1000) == 12 || (int) (millisUntilFinished / 1000) == 17) {
            // Setting started makes the fade listeners stop chaining, and resetting stage to 0
            // gives the next picture a fresh count; for example, 7400 ms left gives 7 and ends the
            // flower highlight.
            page.started = true;
            page.stage = 0;
            page.cancelFade();

        } else {
            // At these seconds the next image starts blinking
            if (((int) (millisUntilFinished / 1000) == 6)) {
                // Started is cleared before fadeOut so the listeners keep alternating fades; for
                // example, 6800 ms left gives 6 and selects falphabet.
                page.started = false;
                page.currentView = ((ImageView) page.findViewById(R.id.falphabet));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 11)) {
                page.started = false;
                page.currentView = ((ImageView) page.findViewById(R.id.flower));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 21)) {
                page.started = false;
                page.currentView = ((ImageView) page.findViewById(R.id.fish));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 16)) {
                page.started = false;
                page.currentView = ((ImageView) page.findViewById(R.id.fridge));
                page.fadeOut();
            }
        }
    }
}
