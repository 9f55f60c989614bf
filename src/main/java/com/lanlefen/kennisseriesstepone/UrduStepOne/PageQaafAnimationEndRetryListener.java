/*
 * Same stopping rule as PageQaafAnimationEndListener, using the inProgress flag and an arrowState
 * limit of 6, but the next step is a fadeIn.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageQaafAnimationEndRetryListener extends AnimatorListenerAdapter{
    final PageQaaf page;

    PageQaafAnimationEndRetryListener(PageQaaf page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.inProgress && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeIn();
        }

        else {
            // Alpha goes back to 1 so the image isn't stuck partly transparent once the chain
            // stops or inProgress is set.
            page.currentImage.animate().alpha(1f);
            page.cancelAnimator();
        }
    }
}
