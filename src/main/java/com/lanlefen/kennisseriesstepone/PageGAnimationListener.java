/*
 * End-of-animation handler for pageG: unless the page is busy or phase is past 6, it raises phase
 * by one and starts fadeOut; otherwise it restores full opacity on picture and cancels the
 * animation.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageGAnimationListener extends AnimatorListenerAdapter {
    final pageG page;

    PageGAnimationListener(pageG pageG) {
        page = pageG;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // e.g. phase 6 advances to 7 and fades once more; the next end sees 7 and stops.
        if (page.busy || page.phase > 6) {
            page.picture.animate().alpha(1.0f);
            page.cancelAnimation();
            return;
        }
        page.phase = page.phase + 1;
        page.fadeOut();
    }
}
