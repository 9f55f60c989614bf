/*
 * Keeps pageQ's blink going. Each time an animation carrying this listener ends, it raises
 * arrowState and calls fadeOut while busy is false, and otherwise puts currentImage back to full
 * alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Same loop as the other page Q listener, but each step calls fadeOut.
 */
class PhonicsPageQFadeInListener extends AnimatorListenerAdapter {
    final pageQ page;

    PhonicsPageQFadeInListener(pageQ page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Continues while arrowState is 0 to 6, so there are at most 7 steps before the image is
        // restored.
        if (!page.busy && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeOut();
        } else {
            // Restoring alpha first keeps the image from staying dimmed when the loop is cut
            // short.
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
