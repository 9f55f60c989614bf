/*
 * Handles the end of a PageZwad fade-out by either calling fadeIn and raising cycleCount, or
 * restoring full alpha and calling stopAnimation. It shares skipLoop and cycleCount with
 * ZwadFadeInListener.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ZwadFadeOutListener extends AnimatorListenerAdapter {

    final PageZwad page;

    ZwadFadeOutListener(PageZwad target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keeps fading while skipLoop is false and cycleCount is at most 6, then shows the image
        // fully.
        if (!(page.skipLoop || page.cycleCount > 6)) {
            page.cycleCount++;
            page.fadeIn();
        } else {
            // This check runs only when a fade ends. If skipLoop is set during a fade, that fade
            // completes before this branch restores alpha.
            page.currentImage.animate().alpha(1f);
            page.stopAnimation();
        }
    }
}
