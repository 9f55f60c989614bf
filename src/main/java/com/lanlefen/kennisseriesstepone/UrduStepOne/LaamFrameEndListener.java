/*
 * Animation-end listener for the Laam fade loop. When a frame ends it chains fadeOut while busy is
 * false and pendingState allows it; otherwise it restores full opacity and cancels.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LaamFrameEndListener extends AnimatorListenerAdapter {

    final PageLaam page;
    LaamFrameEndListener(PageLaam page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.busy&&(page.pendingState <= 6)){
            page.pendingState += 1;
            page.fadeOut();
        }   else {
            // Full opacity is restored so the picture stays fully visible once the loop stops.
            page.currentImage.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
    }
}
