/*
 * Drives PageGaf's repeating fade from the end events of its animations.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class GafAnimationEndListener extends AnimatorListenerAdapter {

    final PageGaf page;

    GafAnimationEndListener(PageGaf target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from stage 0, seven ends each raise the stage by one and call fadeIn. The
        // eighth end finds 7 > 6, restores full opacity and cancels the fade.
        if (!(page.anyShown || page.stage > 6)) {
            page.stage++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelFadeAnimation();
        }
    }
}
