/*
 * Handles the end of a pageV fade-in by either starting the page's fadeOut and raising arrowState,
 * or putting currentImage back to full alpha and calling cancelAnimator. It reads busy, arrowState
 * and currentImage directly from the page.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class VWordsPageFadeInListener extends AnimatorListenerAdapter {
    final pageV page;

    VWordsPageFadeInListener(pageV page) {
        this.page = page;
    }

    /**
     * Chains up to seven more fades while busy is false, counting them in arrowState; then
     * restores full opacity.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy && (page.arrowState <= 6)) {
            // Starting from 0, the values 0 through 6 pass the check. The seventh chained fade
            // leaves arrowState at 7, and the following end stops the loop.
            page.arrowState++;
            page.fadeOut();
        }
        else {
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        }
    }
}
