/*
 * Animation-end callback for PageBay that keeps a fade chain going. While busy is false and stage
 * is at most 6, it increments stage and calls fadeOut. Otherwise it animates currentView back to
 * full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BayAnimationEndListener extends AnimatorListenerAdapter
{
    final PageBay page;

    BayAnimationEndListener(PageBay page)
    {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.busy)
        {
            // From stage 0, stage reaches 7 after seven increments, and the next end then stops
            // the chain.
            if (page.stage <= 6)
            {
                page.stage++;
                page.fadeOut();
            }
            else
                {
                    page.currentView.animate().alpha(1f);
                    page.cancelAnimation();
                }
        }
        else
            {
                page.currentView.animate().alpha(1f);
                page.cancelAnimation();
            }

    } // end of onAnimationEnd

}
