/*
 * Keeps PageEight's third-image blink going by calling fadeOutThird after each fade, sharing
 * thirdStepCount and the navigating flag with PageEightThirdFadeOutListener, which makes the
 * opposite call.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageEightThirdFadeInListener extends AnimatorListenerAdapter {

    final PageEight page;

    PageEightThirdFadeInListener(PageEight page) {
        this.page = page;
    }

    /**
     * The third animation continues until it is stopped or thirdStepCount passes 6. From 0 that
     * allows seven continuations, then the image is left fully opaque.
     */
    @Override
    public void onAnimationEnd(Animator animator) {
        if (page.navigating || page.thirdStepCount > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelThirdAnimation();
        } else {
            // The count rises before the next fade starts, so the limit is checked on the
            // following animation end.
            page.thirdStepCount++;
            page.fadeOutThird();
        }

    }

}
