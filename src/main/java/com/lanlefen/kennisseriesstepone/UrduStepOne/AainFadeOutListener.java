/*
 * When a fade-out ends, this counts one more step and starts a fade-in, so it ping-pongs with the
 * fade-in listener to make the image blink.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AainFadeOutListener extends AnimatorListenerAdapter {
    final PageAain page;

    AainFadeOutListener(PageAain pageAain) {
        page = pageAain;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Counting from stage 0, the eighth fade to end lands here; opacity is restored to full
        // before the loop is cancelled.
        if (page.frozen || page.stage > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelAlphaAnimation();
        } else {
            page.stage++;
            page.fadeIn();
        }
    }
}
