/*
 * When an animation ends, either stops the blink or counts one step and calls fadeOut.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageSixFirstAnimationListener extends AnimatorListenerAdapter {
    final PageSix page;

    PageSixFirstAnimationListener(PageSix localizedPageSix) {
        page = localizedPageSix;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // arrowState is shared with the other listener and the timer. Counting from 0, the seventh
        // increment brings it to 7, and the next end stops the chain with the view fully shown.
        if(page.busy || page.arrowState>6) {
            page.itemView.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
        else {
            page.arrowState +=1;
            page.fadeOut();
        }
    }
}
