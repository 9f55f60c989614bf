/*
 * Times the page's picture fades from a countdown: at set whole seconds left it makes the next
 * picture currentImage and starts fading it, and four seconds later it stops the animator. The
 * busy flag tells the fade chain whether to continue.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class VWordsPageTimer extends CountDownTimer {
    final pageV page;

    VWordsPageTimer(pageV page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long tick) {
        // Remaining milliseconds are cut to whole seconds, so 11300 ms gives 11; seconds with no
        // case are ignored.
        switch ((int) (tick / 1000)){
            case 21:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.volcano);
                page.fadeOut();
                break;
            case 2:
            case 7:
            case 12:
            case 17:
                // Setting busy and resetting arrowState to 0 ends the current picture's fades; for
                // example, the volcano fades from 21 seconds left and stops at 17.
                page.busy = true;
                page.arrowState = 0;
                page.cancelAnimator();
                break;
            case 6:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.valphabet);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.vegetables);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.village);
                page.fadeOut();
                break;
        }
    }
}
