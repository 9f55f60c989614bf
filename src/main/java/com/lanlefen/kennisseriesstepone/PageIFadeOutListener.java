/*
 * Continues pageI's fade chain when an animation ends, adding one to phase and starting fadeIn for
 * each accepted step; a true busy on the page ends the chain at once, whatever phase is.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-in counterpart of PageIFadeInListener. Both advance the same phase counter.
 */
class PageIFadeOutListener extends AnimatorListenerAdapter {
    final pageI page;

    PageIFadeOutListener(pageI pageI) {
        page = pageI;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Same stop rule as the fade-out listener, so either half of the loop can end the chain.
        if (page.busy || page.phase > 6) {
            page.picture.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        page.phase = page.phase + 1;
        page.fadeIn();
    }
}
