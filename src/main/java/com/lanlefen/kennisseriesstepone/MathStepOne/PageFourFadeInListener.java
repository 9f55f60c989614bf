/*
 * Chains a PageFour pulse: when a fade-in ends, it starts the next fade-out while the page is not
 * busy. Otherwise it restores full opacity and cancels the alpha animation.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageFourFadeInListener extends AnimatorListenerAdapter {

    final PageFour page;

    PageFourFadeInListener(PageFour page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // arrowState rises by one per cycle while it is at most 6. Starting from 0, that allows
        // seven more fade-outs, and reaching 7 ends the chain.
        if(!page.busy && page.arrowState <= 6) {
            page.arrowState = page.arrowState + 1;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAlphaAnimation();
        }
    }
}
