/*
 * Repeats PageMeem's fade-out until told to stop. Each time a fade ends, the page stops once busy
 * is set or pendingState passes 6, with currentImage restored to full opacity. Otherwise
 * pendingState grows and fadeOut runs again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class MeemFadeOutLoop extends AnimatorListenerAdapter {

    private PageMeem page;

    MeemFadeOutLoop(PageMeem activity) {
        super();
        page = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(page.busy||page.pendingState>6){
            PageMeem page = this.page;
            ImageView currentImage = page.currentImage;
            currentImage.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
        else{
            PageMeem page = this.page;
            // Starting from 0, as MeemTimer resets it, the eighth end reaches 7 and takes the stop
            // branch.
            page.pendingState++;
            page.fadeOut();
        }
    }
}
