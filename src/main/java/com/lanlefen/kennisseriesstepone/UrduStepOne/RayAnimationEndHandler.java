/*
 * Animation-end callback for PageRay that keeps a fade chain going. While activated is false and
 * state is at most 6, it increments state and calls fadeIn. Otherwise it animates currentImage
 * back to full alpha and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RayAnimationEndHandler extends AnimatorListenerAdapter {
    final PageRay page;

    RayAnimationEndHandler(PageRay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        if(!page.activated)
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
