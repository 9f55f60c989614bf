package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Each end while wordActive is false raises stage by one; from 0 it stops after seven more
 * fade-outs.
 */
class PhonicWordASlideEndListener extends AnimatorListenerAdapter {

    final PhonicWordA page;

    PhonicWordASlideEndListener(PhonicWordA page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.wordActive && page.stage <= 6) {
            page.stage += 1;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
