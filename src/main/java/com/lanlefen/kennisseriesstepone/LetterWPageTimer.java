/*
 * Runs the highlight sequence of a pageW from a countdown. Each tick turns the remaining
 * milliseconds into whole seconds. At set seconds it either points currentImage at a picture and
 * starts fadeOut, or calls cancelAnimator. The pictures blink in this order: water at 21, wolf at
 * 16, woman at 11, then walphabet at 6. Each one is stopped at 17, 12, 7 or 2. The busy flag and
 * arrowState it sets are the page's shared fade state.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class LetterWPageTimer extends CountDownTimer {
    final pageW page;

    LetterWPageTimer(pageW page, long millisInFuture, long countDownInterval) {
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
            // Setting busy stops further fades, and resetting arrowState to 0 lets the next
            // picture start its count afresh.
            page.busy = true;
            page.arrowState = 0;
            page.cancelAnimator();

        } else {
            // At these seconds the next image starts blinking
            if (((int) (millisUntilFinished / 1000) == 6)) {
                // For example, 6200 ms left gives 6, which selects walphabet; busy is cleared
                // before fadeOut so the fading can continue.
                page.busy = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.walphabet));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 11)) {
                page.busy = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.woman));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 21)) {
                page.busy = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.water));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 16)) {
                page.busy = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.wolf));
                page.fadeOut();
            }
        }
    }
}
