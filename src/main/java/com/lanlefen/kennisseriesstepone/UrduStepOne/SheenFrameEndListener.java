/*
 * The fade-out half of PageSheen's blink loop. When the animation it listens to ends, it starts
 * another fade-out while active is false and state is at most 6, raising state each time.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when each PageSheen fade ends. While active is false, it starts another fade-out; from state
 * 0, seven more run before fading stops.
 */
class SheenFrameEndListener extends AnimatorListenerAdapter {

    final PageSheen page;
    SheenFrameEndListener(PageSheen page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Keep the fade going until stopped or the repeat limit is reached
        if (!page.active&&(page.state <= 6)){
            // Trace from 0: ends at states 0 through 6 each start a fade, seven in all. At state 7
            // the loop stops.
            page.state += 1;
            page.fadeOut();
        }   else {
            // Full opacity is restored so the picture is never left mid-fade.
            page.image.animate().alpha(1.0f);
            // cancelAnimation clears the page's animator reference after the picture has been
            // restored.
            page.cancelAnimation();
        }
    }
}
