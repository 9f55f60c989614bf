/*
 * End-of-animation handler for PhonicWordO: until the word is answered or stage exceeds 6, each
 * end raises stage by one and calls fadeIn; after that currentImage is set to full opacity and the
 * animation is cancelled.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhonicWordAnimationListener extends AnimatorListenerAdapter {
    final PhonicWordO page;

    PhonicWordAnimationListener(PhonicWordO phonicWordO) {
        page = phonicWordO;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.answered || page.stage > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        page.stage = page.stage + 1;
        page.fadeIn();
    }
}
