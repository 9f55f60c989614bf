/*
 * At the end of each animation on a pageO, raises arrowState and fades the current image back in.
 * Once animating is set or arrowState passes 6, it makes the image fully opaque and cancels
 * fading.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterORetryListener extends AnimatorListenerAdapter {
    final pageO page;

    LetterORetryListener(pageO page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.animating && !(page.arrowState > 6)) {
            page.arrowState += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1);
            page.cancelFade();
        }
    }

}
