/*
 * Continues PageZay's blink with a fade-in each time the animation it listens to ends, while busy
 * is false and finishState is at most 6. Otherwise it shows currentImage fully and cancels the
 * animator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * This is the fade-in partner of ZayFadeOutListener. Both share finishState, so the pair together
 * stops after seven extra fades from 0.
 */
class ZayBlinkListener extends AnimatorListenerAdapter {

    final PageZay page;
    ZayBlinkListener(PageZay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.busy&&(page.finishState <= 6)){
            // The count rises before the fade starts. Trace: 6 becomes 7, one more fade runs, and
            // when it ends the loop stops.
            page.finishState += 1;
            page.fadeIn();
        }   else {
            // Reached both when busy is set and when the limit is hit, so the picture never stays
            // dimmed.
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimator();
        }
    }
}
