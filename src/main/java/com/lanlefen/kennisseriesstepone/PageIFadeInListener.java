/*
 * Continues pageI's fade chain when an animation ends, adding one to phase and starting fadeOut
 * for each accepted step.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts pageI's next fade-out whenever an animation ends. It alternates with PageIFadeOutListener,
 * which starts the fade-ins.
 */
class PageIFadeInListener extends AnimatorListenerAdapter {
    final pageI page;

    PageIFadeInListener(pageI pageI) {
        page = pageI;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The chain stops once busy is set or phase passes 6, and the picture is left fully
        // opaque, never half faded.
        if (page.busy || page.phase > 6) {
            page.picture.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        // Phase 6 still passes, so from 0 the chain allows seven increments, the last leaving
        // phase at 7.
        page.phase = page.phase + 1;
        page.fadeOut();
    }
}
