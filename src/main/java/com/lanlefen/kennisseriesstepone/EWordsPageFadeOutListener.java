/*
 * Counterpart on pageE that answers an animation end with fadeIn; because stage is shared,
 * whichever listener first finds stage at 7 ends the chain, so it can stop after either half.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class EWordsPageFadeOutListener extends AnimatorListenerAdapter {
    final pageE page;

    EWordsPageFadeOutListener(pageE page) {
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
            page.fadeIn();
        }
        else {
            page.currentView.animate().alpha(1);
            page.cancelFade();
        }
    }
}
