/*
 * Continues PageSuad's blink by starting a fade-out each time the animation it listens to ends.
 * SuadFadeOutListener starts fade-ins from the same arrowState, so the two alternate until the
 * limit or until anyAppeared is set.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SuadFadeInListener extends AnimatorListenerAdapter {

    final PageSuad page;

    SuadFadeInListener(PageSuad target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Loops until anyAppeared is set or arrowState passes 6, then restores full opacity and
        // cancels the fade.
        if (!(page.anyAppeared || page.arrowState > 6)) {
            // The count rises before the next fade starts. From 0, fades are started at 0 through
            // 6, and 7 ends the loop.
            page.arrowState++;
            page.fadeOut();
        } else {
            // This runs both when the limit is reached and when anyAppeared becomes true, so the
            // view always ends fully shown.
            page.currentView.animate().alpha(1f);
            page.cancelFade();
        }
    }
}
