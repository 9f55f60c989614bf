/*
 * Works like PageAlifAnimationEndListener, with the same busy flag and stage limit, but chains
 * fadeIn instead of fadeOut.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageAlifAnimationEndRetryListener extends AnimatorListenerAdapter {
    final PageAlif page;

    PageAlifAnimationEndRetryListener(PageAlif page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy && page.stage <= 6) {
            page.stage++;
            page.fadeIn();
        }

        else {
            // Setting alpha back to 1 keeps the view from being left dimmed by a fade that was cut
            // short.
            page.currentView.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
