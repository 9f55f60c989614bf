/*
 * When a fade animation ends, this moves PageJeem on to fadeOut, or ends the sequence by restoring
 * full opacity and calling cancelFadeAnimator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class JeemAnimationStepListener extends AnimatorListenerAdapter{

    final PageJeem jeem;

    JeemAnimationStepListener(PageJeem jeem) {
        this.jeem= jeem;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // JeemCountdownTimer sets busy at its stop seconds. State 6 still passes and becomes 7, so
        // the next end halts.
        if (!jeem.busy && jeem.state <=6) {
            jeem.state++;
            jeem.fadeOut();
        } else {
            jeem.currentImage.animate().alpha(1.0f);
            jeem.cancelFadeAnimator();
        }
    }
}
