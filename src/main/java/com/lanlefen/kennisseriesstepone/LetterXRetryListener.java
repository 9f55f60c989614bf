/*
 * At the end of each animation on a pageX, raises arrowState and fades the current image back in.
 * Once busy is set or arrowState passes 6, it restores full opacity and calls cancelAnimator.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterXRetryListener extends AnimatorListenerAdapter {
    final pageX page;

    LetterXRetryListener(pageX page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy && !(page.arrowState > 6)) {
            page.arrowState += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        }
    }

}
