/*
 * Fade end handler for PageSeven. While busy is false and arrowState is at most 6, it increments
 * arrowState and calls fadeOut again. Otherwise it restores itemView to full opacity and cancels
 * the fade.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageSevenAnimatorListener extends AnimatorListenerAdapter
{
    final PageSeven page;
    PageSevenAnimatorListener(PageSeven outerInstance) {
        this.page = outerInstance;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // From 0, the values 0 through 6 pass, so the chain continues at most seven times until
        // SevenTickTimer sets busy or the count runs out.
        if (page.busy == false && page.arrowState <= 6) {
            page.arrowState += 1;
            page.fadeOut();
        } else {
            page.itemView.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
    }
}
