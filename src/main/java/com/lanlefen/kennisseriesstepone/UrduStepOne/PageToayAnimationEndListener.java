/*
 * Chains another fadeIn on PageToay's current view each time a fade ends, until anyAppeared is set
 * or arrowState passes 6. It then sets full opacity and cancels.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageToayAnimationEndListener extends AnimatorListenerAdapter {
    final PageToay page;

    PageToayAnimationEndListener(PageToay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // From arrowState 0 this lets seven more fades run before arrowState reaches 7 and the
        // else branch ends the chain.
        if (!page.anyAppeared && page.arrowState <= 6) {
            page.arrowState++;
            page.fadeIn();
        }

        else {
            page.currentView.animate().alpha(1f);
            page.cancelFade();
        }
    }
}
