/*
 * When a fade animation ends, this moves PageWao on to fadeOut, or ends the sequence by restoring
 * full opacity and calling cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class WaoAnimationStepListener extends AnimatorListenerAdapter{

    final PageWao wao;

    WaoAnimationStepListener(PageWao wao) {
        this.wao = wao;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // WaoCountdownTimer sets animating at its stop seconds. A sequenceState of 6 still passes
        // and becomes 7, so the next end halts.
        if (!wao.animating && wao.sequenceState <=6) {
            wao.sequenceState++;
            wao.fadeOut();
        } else {
            wao.currentImage.animate().alpha(1.0f);
            wao.cancelAnimation();
        }
    }
}
