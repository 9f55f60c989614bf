/*
 * Chains fades on a pageW screen. At each animation end, while the page is not busy and arrowState
 * is at most 6, it advances arrowState and starts fadeIn. Otherwise it restores currentImage to
 * full opacity and calls cancelAnimator.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageWAnimationListener extends AnimatorListenerAdapter {
    private final pageW page;
    PageWAnimationListener(pageW pageW) {
        this.page = pageW;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy) {
            if (page.arrowState <= 6) {
                page.arrowState += 1;
                page.fadeIn();
            } else {
                page.currentImage.animate().alpha(1);
                page.cancelAnimator();
            }
        } else {
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        }
    }
}
