/*
 * Runs the highlight sequence of a pageO from a countdown. Each tick turns the remaining
 * milliseconds into whole seconds. At set seconds it either points currentImage at a picture and
 * starts fadeOut, or stops the fade. The pictures blink in this order: ox at 21, orange at 16, owl
 * at 11, then oalphabet at 6. Each one stops four seconds later, at 17, 12, 7 or 2. The animating
 * flag and arrowState it sets are what the step and retry listeners check.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class LetterOPageTimer extends CountDownTimer {
    final pageO page;

    LetterOPageTimer(pageO page, long millisInFuture, long countDownInterval) {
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
            // Setting animating halts the listener chain, and zeroing arrowState gives the next
            // picture a fresh count of steps.
            page.animating = true;
            page.arrowState = 0;
            page.cancelFade();

        } else {
            // At these seconds the next image starts blinking
            if (((int) (millisUntilFinished / 1000) == 6)) {
                // For example, 6900 ms left gives 6, which selects oalphabet; clearing animating
                // first lets the fades keep chaining.
                page.animating = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.oalphabet));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 11)) {
                page.animating = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.owl));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 21)) {
                page.animating = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.ox));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 16)) {
                page.animating = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.orange));
                page.fadeOut();
            }
        }
    }
}
