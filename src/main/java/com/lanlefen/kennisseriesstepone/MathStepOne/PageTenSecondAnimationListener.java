/*
 * When an animation ends, either stops the blink or counts one step and calls fadeIn.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageTenSecondAnimationListener extends AnimatorListenerAdapter {
    final PageTen page;

    PageTenSecondAnimationListener(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // interacting, set by the timer, or a stepState above 6 ends the chain. currentImage is
        // restored to full opacity so it is not left faded.
        if (page.interacting || page.stepState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        } else {
            page.stepState += 1;
            page.fadeIn();
        }
    }
}
