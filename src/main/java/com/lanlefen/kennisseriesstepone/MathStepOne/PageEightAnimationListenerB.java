package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-out half of PageEight's first-image loop. It shares firstPhase with
 * PageEightAnimationListener.
 */
class PageEightAnimationListenerB extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightAnimationListenerB(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This check runs only after a fade ends, so setting busy takes effect at the next
        // animation end, not immediately.
        if (page.busy || page.firstPhase > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFirst();
            return;
        }
        page.firstPhase = page.firstPhase + 1;
        page.fadeOutFirst();
    }
}
