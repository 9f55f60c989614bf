package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-in step of PageEight's first-image loop. It pairs with variant B, and both share
 * firstPhase.
 */
class PageEightAnimationListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightAnimationListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If firstPhase starts at 0, seven further fades run before it reaches 7 and the loop
        // stops.
        if (page.busy || page.firstPhase > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFirst();
            return;
        }
        page.firstPhase = page.firstPhase + 1;
        page.fadeInFirst();
    }
}
