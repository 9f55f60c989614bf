/*
 * Keeps PageGaf's fade-out repeating. Each time a fade ends, the page stops if anyShown is set or
 * stage exceeds 6, restoring currentImage to full opacity and cancelling. Otherwise it bumps stage
 * and fades again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.ImageView;

class GafFadeOutLoop extends AnimatorListenerAdapter {

    private final PageGaf page;

    GafFadeOutLoop(PageGaf activity) {
        super();
        page = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(page.anyShown||page.stage>6){
            PageGaf page = this.page;
            ImageView currentImage = page.currentImage;
            currentImage.animate().alpha(1.0f);
            page.cancelFadeAnimation();
        }
        else{
            PageGaf page = this.page;
            // Starting from 0, the ends at stages 0 through 6 restart the fade, so the eighth end
            // stops it.
            page.stage++;
            page.fadeOut();
        }
    }
}
