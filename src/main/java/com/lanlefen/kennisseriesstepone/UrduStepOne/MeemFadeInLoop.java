/*
 * Repeats PageMeem's fade-in until told to stop. Each time a fade ends, the page stops once busy
 * is set or pendingState passes 6, with currentImage back at full opacity. Otherwise pendingState
 * grows and fadeIn runs again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class MeemFadeInLoop extends AnimatorListenerAdapter {

    private PageMeem page;

    MeemFadeInLoop(PageMeem activity) {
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
            page.fadeIn();
        }
    }
}
