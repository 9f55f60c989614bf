/*
 * Schedules PhonicWordU's idle hint. Each tick turns the time left into whole seconds; at five
 * fixed seconds it points currentImage at a word image and calls fadeOut, and at five others it
 * stops the blink. It writes leaving and stage on the page directly, so these ticks also affect
 * blinks that a tap started, such as the arrow's.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

/**
 * Counts down and starts or stops each word image's blink at fixed whole seconds remaining.
 */
class PhonicWordUIdleTimer extends CountDownTimer {
    final PhonicWordU page;

    PhonicWordUIdleTimer(PhonicWordU page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // Only logs; the final stop has already run at second 2.
        Log.i("Timer :", " Finished");
    }

    /**
     * A tick interval under a second repeats the same action; one over a second can skip a second.
     */
    @Override
    public void onTick(long millisUntilFinished) {
        // At these seconds the current highlight stops
        if ((int) (millisUntilFinished / 1000) == 2 || (int) (millisUntilFinished / 1000) == 7 || (int) (millisUntilFinished / 1000) == 12 || (int) (millisUntilFinished / 1000) == 17 || (int) (millisUntilFinished / 1000) == 22) {
            // 22999 ms left counts as 22. Setting leaving makes both listeners stop at their next
            // animation end; stage resets to 0.
            page.leaving = true;
            // stage is zeroed because the start branches never touch it, so the next blink gets
            // its full 8 fades.
            page.stage = 0;
            // leaving is already true when cancel fires the listener's end callback, so that
            // callback restores full alpha instead of chaining another fade.
            page.cancelAnimation();

        } else {
            // At these seconds the next image starts blinking
            if (((int) (millisUntilFinished / 1000) == 6)) {
                // As time runs down, images start at 26, 21, 16, 11 and 6, and each stops four
                // seconds later.
                page.leaving = false;
                // One tick yields one second, so at most one branch matches and their order has no
                // effect.
                page.currentImage = ((ImageView) page.findViewById(R.id.cup));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 11)) {
                page.leaving = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.mug));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 21)) {
                page.leaving = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.sun));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 16)) {
                page.leaving = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.bus));
                page.fadeOut();
            } else if (((int) (millisUntilFinished / 1000) == 26)) {
                page.leaving = false;
                page.currentImage = ((ImageView) page.findViewById(R.id.nut));
                page.fadeOut();
            }
        }
    }
}
