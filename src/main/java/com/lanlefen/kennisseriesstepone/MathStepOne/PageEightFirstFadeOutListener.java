/*
 * The other half of PageEight's first-image blink: after a fade it calls fadeInFirst and advances
 * arrowState, the counter it shares with PageEightFirstFadeInListener, so both listeners count
 * toward the same limit.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-in step of PageEight's first-image loop. It pairs with variant B, and both share
 * arrowState.
 */
class PageEightFirstFadeOutListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightFirstFadeOutListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // If arrowState starts at 0, seven further fades run before it reaches 7 and the loop
        // stops.
        if (page.navigating || page.arrowState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFirstAnimation();
            return;
        }
        page.arrowState = page.arrowState + 1;
        page.fadeInFirst();
    }
}
