/*
 * When a fade ends on a pageF, raises stage by one and starts another fadeOut. Once started is
 * true or stage exceeds 6, it sets the picture fully opaque and cancels fading; for example, stage
 * 6 goes to 7 and fades once more.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class LetterFStepListener extends AnimatorListenerAdapter {
    final pageF page;

    LetterFStepListener(pageF page) {
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.started || page.stage > 6) {
            page.currentView.animate().alpha(1);
            page.cancelFade();
        } else {
            page.stage += 1;
            page.fadeOut();
        }
    }

}
