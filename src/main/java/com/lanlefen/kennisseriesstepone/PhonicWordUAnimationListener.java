/*
 * Handles the fade-out half of PhonicWordU's blink loop. When a fade-out ends, it either starts
 * the matching fade-in or, once the page signals a stop, restores full alpha and drops the
 * animator.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts PhonicWordU's next fade-in whenever an animation ends, and counts each step in stage.
 */
class PhonicWordUAnimationListener extends AnimatorListenerAdapter {
    final PhonicWordU page;

    PhonicWordUAnimationListener(PhonicWordU phonicWordO) {
        page = phonicWordO;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The chain ends when leaving is set or stage passes 6, and the image is left at full
        // opacity.
        if (page.leaving || page.stage > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        // stage is raised before fadeIn starts, so the step listener checks the new value when the
        // fade-in ends.
        page.stage = page.stage + 1;
        page.fadeIn();
    }
}
