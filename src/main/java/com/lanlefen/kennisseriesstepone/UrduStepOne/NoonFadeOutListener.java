/*
 * Counterpart of NoonFadeInListener that starts fadeIn instead of fadeOut. Both raise the same
 * arrowState, so together they alternate the image.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class NoonFadeOutListener extends AnimatorListenerAdapter {

    final PageNoon page;

    NoonFadeOutListener(PageNoon target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keeps alternating while inProgress is false and arrowState is at most 6, then leaves the
        // image fully opaque.
        if (!(page.inProgress || page.arrowState > 6)) {
            // At arrowState 7 the check fails and the else branch ends the alternation.
            page.arrowState++;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelAnimator();
        }
    }
}
