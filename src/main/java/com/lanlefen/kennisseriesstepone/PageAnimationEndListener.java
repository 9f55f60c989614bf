/*
 * Repeats a pageH page's fade-out at the end of each animation until the page is busy or its phase
 * passes 6, then restores full opacity and cancels the animation.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageAnimationEndListener extends AnimatorListenerAdapter {
    final pageH page;

    PageAnimationEndListener(pageH page){
        this.page = page;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Starting from phase 0, seven more fade-outs run, leaving phase at 7.
        if(!page.busy && page.phase <= 6) {
            page.phase++;
            page.fadeOut();
        }else {
            page.picture.animate().alpha(1.0f);
            page.cancelAnimation();
        }
    }
}
