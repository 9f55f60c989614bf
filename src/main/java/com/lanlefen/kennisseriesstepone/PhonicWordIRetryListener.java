/*
 * At the end of each animation on a PhonicWordI page, raises stage and fades the current image
 * back in. Once answered is set or stage passes 6, it restores full opacity and cancels the
 * animation.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhonicWordIRetryListener extends AnimatorListenerAdapter {
    final PhonicWordI page;

    PhonicWordIRetryListener(PhonicWordI page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.answered && !(page.stage > 6)) {
            page.stage += 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1);
            page.cancelAnimation();
        }
    }

}
