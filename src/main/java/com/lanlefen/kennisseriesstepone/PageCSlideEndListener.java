package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Each end while speaking is false raises blinkCount; from 0 this allows seven more fade-ins
 * before opacity is restored.
 */
class PageCSlideEndListener extends AnimatorListenerAdapter {

    final pageC page;

    PageCSlideEndListener(pageC page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // keep fading while not stopped and the count allows, then restore full opacity
        if (!page.speaking && page.blinkCount <= 6) {
            page.blinkCount += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1.0f);
            page.cancelFade();
        }
    }
}
