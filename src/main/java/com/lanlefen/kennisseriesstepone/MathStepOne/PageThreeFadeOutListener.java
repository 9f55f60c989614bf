/*
 * Mirror of PageThreeFadeInListener for PageThree: it calls fadeIn after a fade ends, advances the
 * same stepState and reads the same interacting flag, so either listener can be the one that ends
 * the loop.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-in half of PageThree's loop. It shares stepState with PageThreeFadeInListener.
 */
class PageThreeFadeOutListener extends AnimatorListenerAdapter {
    final PageThree page;

    PageThreeFadeOutListener(PageThree pageThree) {
        page = pageThree;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from stepState 0, as the timer sets it, seven more fades run before the count
        // reaches 7.
        if (page.interacting || page.stepState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        page.stepState = page.stepState + 1;
        page.fadeIn();
    }
}
