/*
 * Fade-end listener for PageYay that starts fadeIn() while animating is false and sequenceState is
 * at most 6, and otherwise restores currentImage to full opacity.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class YayFadeListenerAlt extends AnimatorListenerAdapter {

    final PageYay page;

    YayFadeListenerAlt(PageYay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting at 0, seven more fades run before the counter passes 6.
        if (!page.animating && page.sequenceState <= 6) {
            page.sequenceState++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
