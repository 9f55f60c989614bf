/*
 * Animation-end callback for PageTtay that keeps a fade chain going. While animating is false and
 * sequenceState is at most 6, it increments sequenceState and calls fadeOut. Otherwise it animates
 * currentImage back to full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TtayAnimationEndListener extends AnimatorListenerAdapter {
    final PageTtay page;

    TtayAnimationEndListener(PageTtay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.animating)
        {
            // From sequenceState 0, it reaches 7 after seven increments, and the next end then
            // stops the chain.
            if (page.sequenceState <= 6)
            {
                page.sequenceState++;
                page.fadeOut();
            }
            else
                {
                    page.currentImage.animate().alpha(1f);
                    page.cancelAnimation();
                }
        }
        else
            {
                page.currentImage.animate().alpha(1f);
                page.cancelAnimation();
            }

    } // end of onAnimationEnd

}
