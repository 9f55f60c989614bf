/*
 * When an animation ends, either stops the blink or counts one step and calls fadeOut.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageTenFirstAnimationListener extends AnimatorListenerAdapter {
    final PageTen page;

    PageTenFirstAnimationListener(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // stepState is shared with the other listener and the timer. From 0, the seventh increment
        // makes it 7, and the next end stops the chain with the image fully shown.
        if (page.interacting || page.stepState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        } else {
            page.stepState += 1;
            page.fadeOut();
        }
    }
}
