/*
 * Animator listener for PageNoon that, when a fade ends, either bumps arrowState and starts
 * fadeOut or ends the blinking.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoonFadeInListener extends AnimatorListenerAdapter {

    final PageNoon page;

    NoonFadeInListener(PageNoon target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Repeats until inProgress is set or arrowState passes 6, giving seven more fades from 0.
        // Then the image is shown fully.
        if (!(page.inProgress || page.arrowState > 6)) {
            page.arrowState++;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimator();
        }
    }
}
