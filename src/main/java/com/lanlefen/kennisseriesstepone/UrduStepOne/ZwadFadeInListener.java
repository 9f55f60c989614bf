/*
 * Handles the end of a PageZwad fade-in by either calling fadeOut and raising cycleCount, or
 * restoring full alpha and calling stopAnimation. ZwadFadeOutListener does the reverse step,
 * calling fadeIn.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ZwadFadeInListener extends AnimatorListenerAdapter {

    final PageZwad page;

    ZwadFadeInListener(PageZwad target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Continues until skipLoop is set or cycleCount passes 6, which is seven more fades from
        // 0. Then the image is left opaque.
        if (!(page.skipLoop || page.cycleCount > 6)) {
            // Raised before fadeOut, so the next end check sees the new value. Starting from 0,
            // the last chained fade begins when cycleCount becomes 7.
            page.cycleCount++;
            page.fadeOut();
        } else {
            page.currentImage.animate().alpha(1f);
            page.stopAnimation();
        }
    }
}
