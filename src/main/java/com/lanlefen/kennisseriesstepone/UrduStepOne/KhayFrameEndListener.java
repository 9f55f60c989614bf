/*
 * Animation-end listener for the Khay fade loop. When a frame ends it chains fadeIn while busy is
 * false and pendingState allows it; otherwise it restores full opacity and cancels.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class KhayFrameEndListener extends AnimatorListenerAdapter {

    final PageKhay page;
    KhayFrameEndListener(PageKhay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.busy&&(page.pendingState <= 6)){
            page.pendingState += 1;
            page.fadeIn();
        }   else {
            // Alpha is reset to 1 so that a stop in mid-fade does not leave the picture dim.
            page.currentImage.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
    }
}
