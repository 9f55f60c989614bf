/*
 * Runs at the end of each PageZero fade. If navigating is set or step has passed 6, it restores
 * full opacity and cancels the fade. Otherwise it counts one step and fades out again. Starting
 * from 0, that gives seven steps.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageZeroAnimationListener extends AnimatorListenerAdapter {

    final PageZero page;

    PageZeroAnimationListener(PageZero page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (page.navigating || page.step > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        } else {
            page.step++;
            page.fadeOut();
        }

    }

}
