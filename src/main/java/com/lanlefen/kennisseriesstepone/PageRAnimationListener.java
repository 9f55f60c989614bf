/*
 * Continues pageR's fade chain from animation ends; busy and arrowState are the page's fields, and
 * PageRAlternateAnimationListener reads and advances the same pair.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Starts pageR's next fade-out whenever an animation ends. arrowState counts the chained fades.
 */
class PageRAnimationListener extends AnimatorListenerAdapter {
    final pageR page;

    PageRAnimationListener(pageR pageR) {
        page = pageR;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The chain stops once busy is set or arrowState passes 6, and the image is restored to
        // full opacity.
        if (page.busy || page.arrowState > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        // arrowState 6 still passes, so the last fade starts at 7 and the following end takes the
        // stop branch.
        page.arrowState = page.arrowState + 1;
        page.fadeOut();
    }
}
