/*
 * Animation-end listener for the Zal fade loop. When a frame ends it chains fadeOut while busy is
 * false and finishState allows it; otherwise it restores full opacity and cancels the animator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ZalFrameEndListener extends AnimatorListenerAdapter {

    final PageZal page;
    ZalFrameEndListener(PageZal page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.busy&&(page.finishState <= 6)){
            page.finishState += 1;
            page.fadeOut();
        }   else {
            // Full opacity is restored so the picture does not stay dimmed after the loop ends.
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimator();
        }
    }
}
