/*
 * Drives PageB's timed image highlights from a countdown. Each tick maps the whole seconds left
 * either to starting a fade on one image or to stopping it, and ticks on other seconds do nothing.
 * The timer shares animating, stage and currentImage with PageB's fade end listeners.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PageBCountdown extends CountDownTimer {
    final PageB page;

    PageBCountdown(PageB page, long millisInFuture, long countDownInterval) {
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
        PageB target;
        // Integer division floors the time left, so a tick with 16400 ms remaining selects case
        // 16.
        switch((int)(millisUntilFinished / 1000L)) {
            // Stop seconds: setting animating makes PageB's end listeners stop chaining fades, and
            // stage goes back to 0 for the next image.
            case 2:
            case 7:
            case 12:
            case 17:
                target = this.page;
                target.animating = true;
                target.stage = 0;
                target.cancelFade();
                break;
            case 6:
                target = this.page;
                target.animating = false;
                image = (ImageView)target.findViewById(R.id.balphabet);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            case 11:
                target = this.page;
                target.animating = false;
                image = (ImageView)target.findViewById(R.id.butterfly);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            case 16:
                target = this.page;
                target.animating = false;
                image = (ImageView)target.findViewById(R.id.balloon);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            // Counting down, ball starts at 21, balloon at 16, butterfly at 11 and balphabet at 6,
            // and each is stopped four seconds later.
            case 21:
                target = this.page;
                target.animating = false;
                image = (ImageView)target.findViewById(R.id.ball);
                target.currentImage = image;
                this.page.fadeOut();
        }

    }
}
