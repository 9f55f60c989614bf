/*
 * Continues a pageA fade chain each time an animation ends, using the page's started flag and
 * stage count to decide whether another fade starts.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Each end while started is false raises stage; from 0 it stops after seven more fade-outs, then
 * restores currentView.
 */
class PageASlideEndListener extends AnimatorListenerAdapter {

    final pageA page;

    PageASlideEndListener(pageA page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.started && page.stage <= 6) {
            // Stage 6 still passes the check, so the last fade starts with stage at 7 and the next
            // end takes the stop branch.
            page.stage += 1;
            page.fadeOut();
        } else {
            page.currentView.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
