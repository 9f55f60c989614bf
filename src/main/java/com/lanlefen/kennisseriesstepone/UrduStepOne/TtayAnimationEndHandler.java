/*
 * Animation-end callback for PageTtay that keeps a fade chain going. While animating is false and
 * sequenceState is at most 6, it increments sequenceState and calls fadeIn. Otherwise it animates
 * currentImage back to full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TtayAnimationEndHandler extends AnimatorListenerAdapter {
    final PageTtay page;

    TtayAnimationEndHandler(PageTtay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.animating)
        {
            // Starting from sequenceState 0, seven increments pass before it reaches 7 and the
            // chain ends in the else branch.
            if (page.sequenceState <= 6)
            {
                page.sequenceState++;
                page.fadeIn();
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
