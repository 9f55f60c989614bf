/*
 * Decides at the end of each PageZay fade whether to chain another fadeOut or stop. It reads the
 * page's busy flag and finishState counter, and raises the counter once for each chained fade.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when each PageZay fade ends. While busy is false, it starts another fade-out; from
 * finishState 0, seven more run before full opacity returns.
 */
class ZayFadeOutListener extends AnimatorListenerAdapter {

    final PageZay page;
    ZayFadeOutListener(PageZay page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.busy&&(page.finishState <= 6)){
            page.finishState += 1;
            page.fadeOut();
        }   else {
            // Reached once busy is set or finishState has reached 7. Alpha is set back to 1 before
            // cancelAnimator runs.
            page.currentImage.animate().alpha(1.0f);
            page.cancelAnimator();
        }
    }
}
