package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Repeats a fade on the page's picture until the timer marks the page busy or the phase limit is
 * passed.
 */
class PhonicsPageHAnimationListener extends AnimatorListenerAdapter {
    final pageH page;

    PhonicsPageHAnimationListener(pageH page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        //keep animating only while not busy and the phase limit is not reached
        if (!page.busy && page.phase <= 6) {
            // Starting from phase 0, phases 0 to 6 each start one more fade, so at most 7 follow
            // one after another. The countdown timer sets phase back to 0.
            page.phase++;
            page.fadeIn();
        } else {
            // Full opacity, so the picture does not stay partly faded when the loop stops.
            page.picture.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
