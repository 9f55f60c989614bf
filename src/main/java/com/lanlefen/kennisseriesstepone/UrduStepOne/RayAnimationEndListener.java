/*
 * Animation-end callback for PageRay that keeps a fade chain going. While activated is false and
 * state is at most 6, it increments state and calls fadeOut. Otherwise it animates currentImage
 * back to full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RayAnimationEndListener extends AnimatorListenerAdapter {
    final PageRay page;

    RayAnimationEndListener(PageRay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.activated)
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
