/*
 * Keeps pageM's blink going by calling fadeOut after an animation ends, alternating with
 * MWordsPageFadeOutListener, which calls fadeIn; both advance the shared arrowState, so the cap
 * counts the fades of both listeners together.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MWordsPageFadeInListener extends AnimatorListenerAdapter {
    final pageM page;

    MWordsPageFadeInListener(pageM page) {
        this.page = page;
    }

    /**
     * Chains up to seven more fades while animating is false, counting them in arrowState; then
     * restores full opacity.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.animating && (page.arrowState <= 6)) {
            page.arrowState++;
            page.fadeOut();
        }
        else {
            page.currentImage.animate().alpha(1);
            page.cancelFade();
        }
    }
}
