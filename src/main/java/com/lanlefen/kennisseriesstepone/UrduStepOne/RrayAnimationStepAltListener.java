/*
 * When a fade animation ends, this moves PageRray on to fadeIn, or ends the sequence by restoring
 * full opacity and calling cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RrayAnimationStepAltListener extends AnimatorListenerAdapter{

    final PageRray rray;

    RrayAnimationStepAltListener(PageRray rray) {
        this.rray= rray;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // RrayCountdownTimer sets activated at its stop seconds. State 6 still passes and becomes
        // 7, so the next end halts.
        if (!rray.activated && rray.state <=6) {
            rray.state++;
            rray.fadeIn();
        } else {
            rray.currentImage.animate().alpha(1.0f);
            rray.cancelAnimation();
        }
    }
}
