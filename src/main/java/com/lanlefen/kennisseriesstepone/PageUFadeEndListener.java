package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shares phase with PageUSlideEndListener, so from 0 both together chain at most seven more fades.
 */
class PageUFadeEndListener extends AnimatorListenerAdapter {

    final pageU page;

    PageUFadeEndListener(pageU page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.busy && page.i <= 6) {
            page.i += 1;
            page.reappear();
        } else {
            page.imageView.animate().alpha(1.0f);
            page.stopBounce();
        }
    }
}
