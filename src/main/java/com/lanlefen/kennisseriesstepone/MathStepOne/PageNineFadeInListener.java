/*
 * Repeats PageNine's fadeIn after each run while the page is not busy and arrowState is 6 or less,
 * raising arrowState each time. From 0 that allows seven repeats; then it restores full opacity
 * and cancels.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageNineFadeInListener extends AnimatorListenerAdapter {
    final PageNine pageNine;
    PageNineFadeInListener(PageNine pageNine) { this.pageNine = pageNine; }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!pageNine.busy && pageNine.arrowState <= 6) {
            pageNine.arrowState++;
            pageNine.fadeIn();
        } else {
            pageNine.currentImage.animate().alpha(1f);
            pageNine.cancelAlphaAnimation();
        }
    }
}
