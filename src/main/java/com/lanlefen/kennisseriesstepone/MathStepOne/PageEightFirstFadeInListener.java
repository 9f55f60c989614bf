/*
 * Continues PageEight's first-image blink: after a fade ends it either calls fadeOutFirst and
 * counts the step in arrowState, or, once navigating is set or arrowState passes 6, restores full
 * opacity and calls cancelFirstAnimation.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-out half of PageEight's first-image loop. It shares arrowState with
 * PageEightFirstFadeOutListener.
 */
class PageEightFirstFadeInListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightFirstFadeInListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // This check runs only after a fade ends, so setting navigating takes effect at the next
        // animation end, not immediately.
        if (page.navigating || page.arrowState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFirstAnimation();
            return;
        }
        page.arrowState = page.arrowState + 1;
        page.fadeOutFirst();
    }
}
