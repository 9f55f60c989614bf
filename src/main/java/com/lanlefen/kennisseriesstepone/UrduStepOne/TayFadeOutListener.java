/*
 * When a fade-out ends, this counts one more arrowState step and starts a fade-in, so it
 * ping-pongs with the fade-in listener until anyAppeared is set or the count passes six.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TayFadeOutListener extends AnimatorListenerAdapter {
    final PageTay page;

    TayFadeOutListener(PageTay pageTay) {
        page = pageTay;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Counting from arrowState 0, the eighth fade to end lands here; opacity is restored to
        // full before the fade is cancelled.
        if (page.anyAppeared || page.arrowState > 6) {
            page.currentView.animate().alpha(1);
            page.cancelFade();
        } else {
            page.arrowState++;
            page.fadeIn();
        }
    }
}
