/*
 * Fade-in half of PageSuad's blink. Each time the animation it listens to ends, it starts a
 * fade-in or, once anyAppeared is set or arrowState passes 6, shows the view fully and cancels the
 * fade.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SuadFadeOutListener extends AnimatorListenerAdapter {

    final PageSuad page;

    SuadFadeOutListener(PageSuad target) {
        this.page = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Fades again while anyAppeared is false and arrowState is 6 or less. Otherwise the view
        // is shown fully.
        if (!(page.anyAppeared || page.arrowState > 6)) {
            // Shares arrowState with SuadFadeInListener, so each step of either listener counts
            // toward the same limit of seven.
            page.arrowState++;
            page.fadeIn();
        } else {
            page.currentView.animate().alpha(1f);
            // cancelFade runs after the opacity restore so no fade is left holding the view.
            page.cancelFade();
        }
    }
}
