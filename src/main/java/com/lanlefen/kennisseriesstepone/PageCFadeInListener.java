/*
 * Continues pageC's fade chain when an animation ends: every accepted step calls fadeOut, and
 * speaking or a blinkCount past 6 stops it.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Each end while speaking is false raises blinkCount; from 0 it stops after seven more fade-outs, then
 * restores currentImage.
 */
class PageCFadeInListener extends AnimatorListenerAdapter {

    final pageC page;

    PageCFadeInListener(pageC page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.speaking && page.blinkCount <= 6) {
            // blinkCount 6 still passes, so the last fade starts with blinkCount at 7 and the
            // following end stops.
            page.blinkCount += 1;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
