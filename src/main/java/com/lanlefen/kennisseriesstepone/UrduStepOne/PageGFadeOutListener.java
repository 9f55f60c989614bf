/*
 * Chains fade-out animations on a PageSay. Each time one ends, it either raises the page's state
 * counter and starts another fade, or restores the image's opacity and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageGFadeOutListener extends AnimatorListenerAdapter {

    final PageSay sayPage;

    PageGFadeOutListener(PageSay newSayPage){
        this.sayPage  = newSayPage;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // Repeat the fade until the state passes 6, then restore the image.
        if (!this.sayPage.activated && this.sayPage.state <= 6) {
            this.sayPage.state += 1;
            this.sayPage.fadeOut();
        } else {
            // Reached once the page is activated or the counter is past 6, so the image is not
            // left faded.
            this.sayPage.currentImage.animate().alpha(1f);
            this.sayPage.cancelAnimation();
        }

    }
}
