package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class PageEightAnimationListenerE extends AnimatorListenerAdapter {
    final PageEight page;

    PageEightAnimationListenerE(PageEight pageEight) {
        page = pageEight;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (page.busy || page.thirdPhase > 6) {
            page.currentImage.animate().alpha(1.0f);
            page.cancelThird();
            return;
        }
        page.thirdPhase = page.thirdPhase + 1;
        page.fadeInThird();
    }
}
