/*
 * Runs at the end of each PageTwo fade. If interacting is set or stepState has passed 6, it
 * restores full opacity and cancels the animation. Otherwise it counts one step and fades out
 * again. Starting from 0, that gives seven steps.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageTwoAnimationListener extends AnimatorListenerAdapter {

    final PageTwo page;

    PageTwoAnimationListener(PageTwo page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (page.interacting || page.stepState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        } else {
            page.stepState++;
            page.fadeOut();
        }

    }

}
