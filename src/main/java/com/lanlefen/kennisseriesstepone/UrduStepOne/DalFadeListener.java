/*
 * Fade-end listener for PageDal that starts another fadeOut() while itemSelected is false and
 * arrowState is at most 6, and otherwise restores currentImage to full opacity and cancels.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DalFadeListener extends AnimatorListenerAdapter {

    final PageDal page;

    DalFadeListener(PageDal page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from arrowState 0, the fade restarts seven times (0 through 6), and the eighth
        // end takes the else branch.
        if (!page.itemSelected && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
