/*
 * When a fade-out ends, this counts one more arrowState step and starts a fade-in, so it
 * ping-pongs with the fade-in listener until inProgress is set or the count passes six.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PayFadeOutListener extends AnimatorListenerAdapter {
    final PagePay page;

    PayFadeOutListener(PagePay pagePay) {
        page = pagePay;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Counting from arrowState 0, the eighth fade to end lands here; opacity is restored to
        // full before the animator is cancelled.
        if (page.inProgress || page.arrowState > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelAnimator();
        } else {
            page.arrowState++;
            page.fadeIn();
        }
    }
}
