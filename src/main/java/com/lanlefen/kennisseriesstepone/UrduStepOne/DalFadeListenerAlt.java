/*
 * Fade-end listener for PageDal that starts fadeIn() while itemSelected is false and arrowState is
 * at most 6, and otherwise restores currentImage to full opacity and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class DalFadeListenerAlt extends AnimatorListenerAdapter {

    final PageDal page;

    DalFadeListenerAlt(PageDal page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from 0, this chains seven more fades before the counter passes 6.
        if (!page.itemSelected && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimation();
        }
    }
}
