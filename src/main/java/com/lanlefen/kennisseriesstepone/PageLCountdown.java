/*
 * Drives pageL's timed image highlights. Each countdown tick maps the whole seconds left either to
 * fading one image or to stopping the fade, and unlisted seconds do nothing. It shares busy,
 * arrowState and currentImage with pageL's fade and slide end listeners.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PageLCountdown extends CountDownTimer {

    final pageL page;

    PageLCountdown(pageL page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ImageView image;

        // Integer division floors the time left, so a tick at 6700 ms picks case 6.
        switch ((int) (millisUntilFinished / 1000)) {
            // busy makes both end listeners stop chaining, and arrowState goes back to 0, so the
            // next image again gets up to seven chained steps.
            case 2:
            case 7:
            case 12:
            case 17:
                page.busy = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            case 6:
                page.busy = false;
                image = page.findViewById(R.id.lalphabet);
                page.currentImage = image;
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                image = page.findViewById(R.id.lion);
                page.currentImage = image;
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                image = page.findViewById(R.id.ladder);
                page.currentImage = image;
                page.fadeOut();
                break;
            // Counting down: lamp at 21, ladder at 16, lion at 11, lalphabet at 6.
            case 21:
                page.busy = false;
                image = page.findViewById(R.id.lamp);
                page.currentImage = image;
                page.fadeOut();
                break;
        }   // end of onTick switch
    }
}
