/*
 * On PageThree, answers each fade's end either by calling fadeOut and counting the step in
 * stepState or, once interacting is set or the count passes 6, by restoring currentImage to alpha
 * 1 and calling cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts PageThree's next fade-out. PageThreeCountdownTimer resets stepState and toggles
 * interacting to stop or restart this chain.
 */
class PageThreeFadeInListener extends AnimatorListenerAdapter {
    final PageThree page;

    PageThreeFadeInListener(PageThree pageThree) {
        page = pageThree;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When the timer sets interacting, the chain ends here and the image is left fully opaque.
        if (page.interacting || page.stepState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        // A stepState of 6 still passes the check, so the count can reach 7 before the next end
        // stops the loop.
        page.stepState = page.stepState + 1;
        page.fadeOut();
    }
}
