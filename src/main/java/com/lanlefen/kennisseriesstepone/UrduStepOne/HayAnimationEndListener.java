/*
 * Animation-end callback for PageHay that keeps a fade chain going. While anyShown is false and
 * state is at most 6, it increments state and calls fadeOut. Otherwise it animates currentImage
 * back to full alpha and calls cancelFadeAnimator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class HayAnimationEndListener extends AnimatorListenerAdapter
{
    final PageHay page;

    HayAnimationEndListener(PageHay page)
    {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.anyShown)
        {
            // From state 0, state reaches 7 after seven increments, and the next end then stops
            // the chain.
            if (page.state <= 6)
            {
                page.state++;
                page.fadeOut();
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
