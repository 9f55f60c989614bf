/*
 * Drives the other half of pageZ's blink loop. When an animation carrying this listener ends, it
 * raises step and calls fadeIn, or it restores currentImage and calls cancelFade once busy is set
 * or step is past 6.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Page Z fade loop that calls fadeIn on each step.
 */
class PhonicsPageZFadeOutListener extends AnimatorListenerAdapter {
    final pageZ page;

    PhonicsPageZFadeOutListener(pageZ page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Continues only while not busy and step is 0 to 6, so there are at most 7 steps in a row.
        if (!page.busy && page.step <= 6) {

            page.step++;
            page.fadeIn();
        } else {
            // Full alpha is restored so the image is not left dimmed after the last step.
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
