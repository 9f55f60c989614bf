/*
 * Keeps pageE's blink going by calling fadeOut after each animation ends, the counterpart of
 * EWordsPageFadeOutListener, which calls fadeIn; both increment the shared stage, so stage counts
 * the fades of the whole chain.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EWordsPageFadeInListener extends AnimatorListenerAdapter {
    final pageE page;

    EWordsPageFadeInListener(pageE page) {
        this.page = page;
    }

    /**
     * Chains up to seven more fades while started is false, counting them in stage; then restores
     * full opacity.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        if (!page.started && (page.stage <= 6)) {
            page.stage++;
            page.fadeOut();
        }
        else {
            page.currentView.animate().alpha(1);
            page.cancelFade();
        }
    }
}
