/*
 * When a fade ends on a PhonicWordI page, raises stage by one and starts another fadeOut. Once
 * answered is true or stage exceeds 6, it makes the image fully opaque and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PhonicWordIStepListener extends AnimatorListenerAdapter {
    final PhonicWordI page;

    PhonicWordIStepListener(PhonicWordI page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.answered || page.stage > 6) {
            page.currentImage.animate().alpha(1);
            page.cancelAnimation();
        } else {
            page.stage += 1;
            page.fadeOut();
        }
    }

}
