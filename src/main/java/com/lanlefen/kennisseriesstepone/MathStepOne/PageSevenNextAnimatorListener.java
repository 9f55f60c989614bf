/*
 * Fade end handler for PageSeven that calls fadeIn. While the page is not busy and arrowState is
 * at most 6, it counts a step and fades in again. Otherwise it resets itemView to full alpha and
 * cancels the fade.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageSevenNextAnimatorListener extends AnimatorListenerAdapter
{
    final PageSeven page;
    PageSevenNextAnimatorListener(PageSeven outerInstance) {
        this.page = outerInstance;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The arrowState counter is shared with PageSevenAnimatorListener, and SevenTickTimer
        // resets it to 0 when a highlight stops.
        if (page.busy == false && page.arrowState <= 6) {
            page.arrowState += 1;
            page.fadeIn();
        } else {
            page.itemView.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
    }
}
