/*
 * The other half of PageEight's third-image blink: it calls fadeInThird after each fade until
 * navigating is set or thirdStepCount passes 6, then leaves currentImage fully opaque and calls
 * cancelThirdAnimation.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageEightThirdFadeOutListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightThirdFadeOutListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.navigating || page.thirdStepCount > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelThirdAnimation();
            return;
        }
        page.thirdStepCount = page.thirdStepCount + 1;
        page.fadeInThird();
    }
}
