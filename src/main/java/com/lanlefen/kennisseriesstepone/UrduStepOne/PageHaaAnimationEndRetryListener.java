/*
 * Chains fadeIn instead of fadeOut on PageHaa after each fade ends, under the same anyShown flag
 * and stage limit as PageHaaAnimationEndListener.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageHaaAnimationEndRetryListener extends AnimatorListenerAdapter {
    final PageHaa page;

    PageHaaAnimationEndRetryListener(PageHaa page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.anyShown && page.stage<=6) {
            page.stage++;
            page.fadeIn();
        }

        else {
            // Restores full alpha so a cancelled fade doesn't leave the image faded.
            page.currentImage.animate().alpha(1f);
            page.cancelFadeAnimation();
        }
    }
}
