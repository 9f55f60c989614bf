/*
 * Drives one half of pageZ's blink loop. When an animation carrying this listener ends, it either
 * raises step and calls fadeOut, or restores currentImage to full alpha and calls cancelFade once
 * busy is set or step has run past 6.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Page Z fade loop that calls fadeOut on each step.
 */
class PhonicsPageZFadeInListener extends AnimatorListenerAdapter {
    final pageZ page;

    PhonicsPageZFadeInListener(pageZ page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        //keep animating only while not busy and the step limit is not reached
        if (!page.busy && page.step <= 6) {
            // Runs only for step 0 to 6, so the chain ends after at most 7 steps.
            page.step++;
            // fadeOut runs with step already raised, so the next end check sees the new count.
            page.fadeOut();

        } else {
            // Puts the image back at full opacity when the loop ends.
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
