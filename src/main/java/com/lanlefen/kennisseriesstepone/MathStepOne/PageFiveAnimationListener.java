package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * On each fade end, the loop stops when busy is set or arrowState has passed 6, restoring full
 * opacity. Otherwise it counts a step and fades out again.
 */
class PageFiveAnimationListener extends AnimatorListenerAdapter {

    final PageFive page;

    PageFiveAnimationListener(PageFive page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (page.busy || page.arrowState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAlphaAnimation();
        } else {
            page.arrowState++;
            page.fadeOut();
        }

    }

}
