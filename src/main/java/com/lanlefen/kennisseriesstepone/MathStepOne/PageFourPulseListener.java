/*
 * Chains PageFour's fade: after each run it calls fadeIn again, or restores full opacity and stops
 * once the page is busy or arrowState passes 6.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageFourPulseListener extends AnimatorListenerAdapter {
    final PageFour page;
    PageFourPulseListener(PageFour page) { this.page = page; }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAlphaAnimation();
        }
    }
}
