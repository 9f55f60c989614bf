/*
 * Continues PhonicWordE's fade chain when an animation ends, calling fadeIn for each step;
 * PhonicWordCountdownTimer sets wordActive and zeroes stage between words.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhonicWordEFadeOutListener extends AnimatorListenerAdapter {
    final PhonicWordE page;

    PhonicWordEFadeOutListener(PhonicWordE page) {
        this.page = page;
    }

    /**
     * Chains up to seven more fades while wordActive is false, counting them in stage; then
     * restores full opacity.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.wordActive && (page.stage <= 6)) {
            page.stage++;
            page.fadeIn();
        }
        else {
            // Reached once the timer sets wordActive or stage is 7 or more.
            page.currentImage.animate().alpha(1);
            page.cancelAnimation();
        }
    }
}
