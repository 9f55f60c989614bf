/*
 * Animation-end callback for PageBay that keeps a fade chain going. While busy is false and stage
 * is at most 6, it increments stage and calls fadeIn. Otherwise it animates currentView back to
 * full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BayAnimationEndHandler extends AnimatorListenerAdapter
{
    final PageBay page;

    BayAnimationEndHandler(PageBay page)
    {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.busy)
        {
            // Starting from stage 0, seven increments pass before stage reaches 7 and the chain
            // ends in the else branch.
            if (page.stage <= 6)
            {
                page.stage++;
                page.fadeIn();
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
