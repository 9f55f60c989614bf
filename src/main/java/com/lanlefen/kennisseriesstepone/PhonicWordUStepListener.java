/*
 * Handles the fade-in half of PhonicWordU's blink loop: when a fade-in ends it raises stage and
 * calls fadeOut, which attaches the other listener. An example trace from stage 6: the check
 * passes, stage becomes 7, and the next fade's end stops the loop.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhonicWordUStepListener extends AnimatorListenerAdapter {
    final PhonicWordU page;

    PhonicWordUStepListener(PhonicWordU page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stops once leaving is set or stage passes 6, leaving the image fully opaque.
        if (page.leaving || page.stage > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelAnimation();
        } else {
            page.stage += 1;
            page.fadeOut();
        }
    }

}
