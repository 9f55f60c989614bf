package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shares arrowState with PageLSlideEndListener, so from 0 both together chain at most seven more
 * fades.
 */
class PageLFadeEndListener extends AnimatorListenerAdapter {

    final pageL page;

    PageLFadeEndListener(pageL page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.busy && page.arrowState <= 6) {
            page.arrowState += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
