/*
 * Forms the other half of the pageV fade loop. After a fade-out it calls fadeIn, while
 * VWordsPageFadeInListener calls fadeOut, and both share arrowState and busy on the page.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Chains up to seven more fades while busy is false, counting them in arrowState; then restores
 * full opacity.
 */
class VWordsPageFadeOutListener extends AnimatorListenerAdapter {
    final pageV page;

    VWordsPageFadeOutListener(pageV page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.busy && (page.arrowState <= 6)) {
            page.arrowState++;
            page.fadeIn();
        }
        else {
            // Also reached when busy is set partway through the loop, at the end of whichever fade
            // was running.
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        }
    }
}
