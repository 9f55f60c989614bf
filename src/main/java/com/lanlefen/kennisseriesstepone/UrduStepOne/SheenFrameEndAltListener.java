/*
 * When the animation it listens to ends, this starts a fade-in while active is false and state is
 * at most 6. Otherwise it puts page.image back to full opacity and drops the fade.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * This is the fade-in partner of SheenFrameEndListener. Both raise the same state counter, so
 * together they still stop after seven extra fades.
 */
class SheenFrameEndAltListener extends AnimatorListenerAdapter {

    final PageSheen page;
    SheenFrameEndAltListener(PageSheen page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.active&&(page.state <= 6)){
            // The count rises before the new fade starts, so that fade's end sees the new value.
            page.state += 1;
            page.fadeIn();
        }   else {
            // Trace: state 6 becomes 7 and one more fade runs. When that fade ends, 7 fails the
            // test and this branch runs.
            page.image.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
