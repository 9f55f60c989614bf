/*
 * When a fade-in ends, this counts one more step and starts a fade-out, so it ping-pongs with the
 * fade-out listener to make the image blink.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AainFadeInListener extends AnimatorListenerAdapter {
    final PageAain page;

    AainFadeInListener(PageAain pageAain) {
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
            page.fadeOut();
        }
    }
}
