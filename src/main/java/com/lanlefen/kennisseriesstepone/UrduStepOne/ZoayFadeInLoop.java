/*
 * Repeats PageZoay's fade-in until told to stop. Each time a fade ends, the page stops once busy
 * is set or finishState passes 6, with currentImage back at full opacity. Otherwise finishState
 * grows and fadeIn runs again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class ZoayFadeInLoop extends AnimatorListenerAdapter {

    private final PageZoay page;

    ZoayFadeInLoop(PageZoay activity) {
        super();
        page = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(page.busy||page.finishState>6){
            PageZoay page = this.page;
            ImageView currentImage = page.currentImage;
            currentImage.animate().alpha(1.0f);
            page.cancelAnimator();
        }
        else{
            PageZoay page = this.page;
            // Starting from 0, ends at states 0 through 6 restart the fade, so the eighth end
            // stops it.
            page.finishState++;
            page.fadeIn();
        }
    }
}
