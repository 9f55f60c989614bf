/*
 * Animator listener that, when a PageFay fade ends, starts a fade-in or, once stopped, restores
 * full opacity and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * This is the fade-in partner of FayBlinkListener. Both share arrowState, so the combined
 * chain stops after seven extra fades from 0.
 */
class FayFadeInListener extends AnimatorListenerAdapter {

    final PageFay page;
    FayFadeInListener(PageFay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.itemSelected&&(page.arrowState <= 6)){
            // Each step here and in FayBlinkListener adds 1, so the alternating fades count
            // together toward the stop at 7.
            page.arrowState += 1;
            page.fadeIn();
        }   else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
