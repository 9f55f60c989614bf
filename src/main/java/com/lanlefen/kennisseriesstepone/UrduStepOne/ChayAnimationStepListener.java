/*
 * When a fade animation ends, this moves PageChay on to fadeOut, or ends the sequence by restoring
 * full opacity and calling cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ChayAnimationStepListener extends AnimatorListenerAdapter{

    final PageChay chay;

    ChayAnimationStepListener(PageChay chay) {
        this.chay = chay;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // ChayCountdownTimer sets busy at its stop seconds. Stage 6 still passes and becomes 7, so
        // the next end halts.
        if (!chay.busy && chay.stage <=6) {
            chay.stage++;
            chay.fadeOut();
        } else {
            chay.currentView.animate().alpha(1.0f);
            chay.cancelAnimation();
        }
    }
}
