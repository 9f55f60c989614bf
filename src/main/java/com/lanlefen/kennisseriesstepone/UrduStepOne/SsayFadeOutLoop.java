/*
 * Repeats PageSsay's fade-out on page.image. Each time a fade ends, the page stops once active is
 * set or state passes 6, restoring full opacity and cancelling. Otherwise state grows and fadeOut
 * runs again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class SsayFadeOutLoop extends AnimatorListenerAdapter {

    private final PageSsay page;

    SsayFadeOutLoop(PageSsay activity) {
        super();
        page = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(page.active||page.state>6){
            PageSsay page = this.page;
            ImageView arrow = page.image;
            arrow.animate().alpha(1f);
            page.cancelAnimation();
        }
        else{
            PageSsay page = this.page;
            // From 0, as SsayTimer resets it, the eighth end reaches 7 and stops the loop.
            page.state++;
            page.fadeOut();
        }
    }
}
