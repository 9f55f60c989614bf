/*
 * Listens for PageZero's fade animations: it reads navigating and step from the page and passes
 * control to either page.fadeIn or page.cancelFade, so all of the loop state lives on the page.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageZeroFadeOutListener extends AnimatorListenerAdapter {

    final PageZero page;

    PageZeroFadeOutListener(PageZero page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Chains another fadeIn while the page is not navigating and step ≤ 6. Otherwise the image
        // is left fully opaque and the chain stops.
        if(!page.navigating && page.step <= 6) {
            // From step 0 the check passes for 0 through 6, which gives seven more fadeIn calls.
            page.step = page.step + 1;
            page.fadeIn();
        } else {
            page.currentImage.animate().alpha(1f);
            page.cancelFade();
        }
    }
}
