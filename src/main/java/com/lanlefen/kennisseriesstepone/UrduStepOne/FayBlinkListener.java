/*
 * Animator listener that, at the end of each PageFay fade, either starts the next fade-out or
 * stops the chain with the image fully shown.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when each PageFay fade ends. It keeps fading out until itemSelected becomes true or
 * arrowState passes 6; from 0, that is seven more fades.
 */
class FayBlinkListener extends AnimatorListenerAdapter {

    final PageFay page;
    FayBlinkListener(PageFay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.itemSelected&&(page.arrowState <= 6)){
            // Trace from 0: at arrowState 6 the check still passes and the value becomes 7, and
            // the following end sees 7 and stops.
            page.arrowState += 1;
            page.fadeOut();
        }   else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
