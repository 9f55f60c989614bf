/*
 * Fade-end listener for PageSay that starts fadeIn() while activated is false and state is at most
 * 6, and otherwise restores currentImage to full opacity and cancels.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SayFadeListener extends AnimatorListenerAdapter {

    final PageSay page;

    SayFadeListener(PageSay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // From state 0, seven further fades run before state reaches 7 and the animation stops.
        if (!page.activated && page.state <= 6) {
            page.state++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
