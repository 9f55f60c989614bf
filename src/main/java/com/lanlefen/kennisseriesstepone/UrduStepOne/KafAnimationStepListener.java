/*
 * When a fade animation ends, this moves PageKaf on to fadeOut, or ends the sequence by restoring
 * full opacity and calling cancelFadeAnimator.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class KafAnimationStepListener extends AnimatorListenerAdapter{

    final PageKaf kaf;

    KafAnimationStepListener(PageKaf kaf) {
        this.kaf = kaf;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The page goes on while busy is false. State 6 still passes and becomes 7, so the next
        // end halts.
        if (!kaf.busy && kaf.state <=6) {
            kaf.state++;
            kaf.fadeOut();
        } else {
            kaf.currentImage.animate().alpha(1.0f);
            kaf.cancelFadeAnimator();
        }
    }
}
