/*
 * Continues PageEight's second-image blink by calling fadeOutSecond and advancing secondPhase;
 * once secondPhase passes 6 or navigating is set, the image goes back to alpha 1 and
 * cancelSecondAnimation ends the loop.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Fade-out half of the second-image loop. It shares secondPhase with variant C.
 */
class PageEightSecondFadeInListener extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightSecondFadeInListener(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Checked only after each fade ends, so setting navigating stops the loop at the next end.
        if (page.navigating || page.secondPhase > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelSecondAnimation();
            return;
        }
        page.secondPhase = page.secondPhase + 1;
        page.fadeOutSecond();
    }
}
