/*
 * Calls fadeInSecond after each fade in PageEight's second-image blink. Both second-image
 * listeners read page.currentImage, so the view restored to full opacity is whatever currentImage
 * holds when the loop ends.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-in step of PageEight's second-image loop. It is counted in secondPhase and pairs with
 * variant D.
 */
class PageEightSecondFadeOutListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightSecondFadeOutListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // secondPhase is separate from arrowState, so the two loops stop independently.
        if (page.navigating || page.secondPhase > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelSecondAnimation();
            return;
        }
        page.secondPhase = page.secondPhase + 1;
        page.fadeInSecond();
    }
}
