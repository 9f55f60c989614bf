/*
 * When a fade ends on a pageX, raises arrowState and starts another fadeOut. Once busy is true or
 * arrowState exceeds 6, it sets the image fully opaque and calls cancelAnimator.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterXStepListener extends AnimatorListenerAdapter {
    final pageX page;

    LetterXStepListener(pageX page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.busy || page.arrowState > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        } else {
            page.arrowState += 1;
            page.fadeOut();
        }
    }

}
