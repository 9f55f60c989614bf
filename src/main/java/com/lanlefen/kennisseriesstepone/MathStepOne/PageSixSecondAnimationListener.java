/*
 * When an animation ends, either stops the blink or counts one step and calls fadeIn.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageSixSecondAnimationListener extends AnimatorListenerAdapter {
    final PageSix page;

    PageSixSecondAnimationListener(PageSix localizedPageSix) {
        page = localizedPageSix;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // busy, set by the timer, or an arrowState above 6 ends the chain. The view is restored to
        // full opacity so it never stays faded.
        if(page.busy || page.arrowState>6) {
            page.itemView.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
        else {
            page.arrowState +=1;
            page.fadeIn();
        }
    }
}
