/*
 * At the end of each animation on a pageF, raises stage and fades the current picture back in.
 * Once started is set or stage passes 6, it restores full opacity and cancels fading instead.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterFRetryListener extends AnimatorListenerAdapter {
    final pageF page;

    LetterFRetryListener(pageF page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.started && !(page.stage > 6)) {
            page.stage += 1;
            page.fadeIn();
        } else {
            page.currentView.animate().alpha(1);
            page.cancelFade();
        }
    }

}
