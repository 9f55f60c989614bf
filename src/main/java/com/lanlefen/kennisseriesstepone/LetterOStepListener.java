/*
 * When a fade ends on a pageO, raises arrowState and starts another fadeOut. Once animating is
 * true or arrowState exceeds 6, it restores full opacity and cancels fading; for example,
 * arrowState 7 stops the chain.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterOStepListener extends AnimatorListenerAdapter {
    final pageO page;

    LetterOStepListener(pageO page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.animating || page.arrowState > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelFade();
        } else {
            page.arrowState += 1;
            page.fadeOut();
        }
    }

}
