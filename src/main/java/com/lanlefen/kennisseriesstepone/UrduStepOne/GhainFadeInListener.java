/*
 * When a fade-in ends, this counts one more step and starts a fade-out, so it ping-pongs with the
 * fade-out listener until anyShown is set or the stage passes six.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GhainFadeInListener extends AnimatorListenerAdapter {
    final PageGhain page;

    GhainFadeInListener(PageGhain pageGhain) {
        page = pageGhain;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Counting from stage 0, the eighth fade to end lands here; opacity is restored to full
        // before the loop is cancelled.
        if (page.anyShown || page.stage > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelFadeAnimation();
        } else {
            page.stage++;
            page.fadeOut();
        }
    }
}
