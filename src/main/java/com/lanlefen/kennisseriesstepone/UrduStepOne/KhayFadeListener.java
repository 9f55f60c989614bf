/*
 * Fade-end listener for PageKhay that chains another fadeOut() while busy is false and
 * pendingState is at most 6, and otherwise restores currentImage to full opacity.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class KhayFadeListener extends AnimatorListenerAdapter {

    final PageKhay page;

    KhayFadeListener(PageKhay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from 0, seven restarts happen before pendingState reaches 7 and the else branch
        // runs.
        if (!page.busy && page.pendingState <= 6) {
            page.pendingState++;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelFadeAnimation();
        }
    }
}
