/*
 * Counterpart for pageN that answers an animation end with fadeIn; whichever listener first finds
 * animating set or arrowState at 7 ends the chain, so it can stop after either half.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NWordsPageFadeOutListener extends AnimatorListenerAdapter {
    final pageN page;

    NWordsPageFadeOutListener(pageN page) {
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
            page.fadeIn();
        }
        else {
            page.currentImage.animate().alpha(1);
            page.cancelFade();
        }
    }
}
