/*
 * Fade-end listener for PageYay that chains another fadeOut() while animating is false and
 * sequenceState is at most 6, and otherwise restores currentImage to full opacity.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class YayFadeListener extends AnimatorListenerAdapter {

    final PageYay page;

    YayFadeListener(PageYay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // From 0 this restarts seven times, and the end seen at sequenceState 7 takes the else
        // branch.
        if (!page.animating && page.sequenceState <= 6) {
            page.sequenceState++;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
