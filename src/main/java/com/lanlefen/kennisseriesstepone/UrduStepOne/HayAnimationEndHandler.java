/*
 * Animation-end callback for PageHay that keeps a fade chain going. While anyShown is false and
 * state is at most 6, it increments state and calls fadeIn. Otherwise it animates currentImage
 * back to full alpha and calls cancelFadeAnimator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HayAnimationEndHandler extends AnimatorListenerAdapter
{
    final PageHay page;

    HayAnimationEndHandler(PageHay page)
    {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.anyShown)
        {
            // Starting from state 0, seven increments pass before state reaches 7 and the chain
            // ends in the else branch.
            if (page.state <= 6)
            {
                page.state++;
                page.fadeIn();
            }
            else
                {
                    page.currentImage.animate().alpha(1f);
                    page.cancelFadeAnimator();
                }
        }
        else
            {
                page.currentImage.animate().alpha(1f);
                page.cancelFadeAnimator();
            }

    } // end of onAnimationEnd

}
