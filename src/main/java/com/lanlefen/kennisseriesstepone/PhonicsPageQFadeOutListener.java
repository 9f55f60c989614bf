/*
 * Keeps pageQ's blink going from the other side. Each time an animation carrying this listener
 * ends, it raises arrowState and calls fadeIn while busy is false and the count allows it;
 * otherwise it restores the image.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Same loop as the other page Q listener, but each step calls fadeIn.
 */
class PhonicsPageQFadeOutListener extends AnimatorListenerAdapter {
    final pageQ page;

    PhonicsPageQFadeOutListener(pageQ page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Stops once busy is set or arrowState is past 6, so there are at most 7 steps in a row.
        if (!page.busy && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeIn();
        } else {
            // The image goes back to full alpha before the animator is dropped.
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
