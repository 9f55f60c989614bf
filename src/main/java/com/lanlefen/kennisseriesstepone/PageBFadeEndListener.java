package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shares stage with PageBSlideEndListener, so from stage 0 both together chain at most seven more
 * fades.
 */
class PageBFadeEndListener extends AnimatorListenerAdapter {

    final PageB page;

    PageBFadeEndListener(PageB page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.animating && page.stage <= 6) {
            page.stage += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
