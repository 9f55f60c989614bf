/*
 * Drives pageC's timed image highlights from a countdown. Each tick maps the whole seconds left
 * either to fading one image or to stopping the fade, and other seconds do nothing. The timer
 * shares speaking, blinkCount and currentImage with pageC's end listeners.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PageCCountdown extends CountDownTimer {
    final pageC page;

    PageCCountdown(pageC page, long millisInFuture, long countDownInterval) {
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
        pageC target;
        // Integer division floors the time left, so 11999 ms and 11000 ms both select case 11.
        switch((int)(millisUntilFinished / 1000L)) {
            // Stop seconds: speaking makes the slide end listener stop chaining. Resetting
            // blinkCount to 0 lets the next image chain seven more steps, 0 through 6, before
            // blinkCount reaches 7 and the chain halts.
            case 2:
            case 7:
            case 12:
            case 17:
                target = this.page;
                target.speaking = true;
                target.blinkCount = 0;
                target.cancelFade();
                break;
            case 6:
                target = this.page;
                target.speaking = false;
                image = (ImageView)target.findViewById(R.id.calphabet);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            case 11:
                target = this.page;
                target.speaking = false;
                image = (ImageView)target.findViewById(R.id.clock);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            case 16:
                target = this.page;
                target.speaking = false;
                image = (ImageView)target.findViewById(R.id.candle);
                target.currentImage = image;
                this.page.fadeOut();
                break;
            // Counting down, the order is cake at 21, candle at 16, clock at 11 and calphabet at
            // 6.
            case 21:
                target = this.page;
                target.speaking = false;
                image = (ImageView)target.findViewById(R.id.cake);
                target.currentImage = image;
                this.page.fadeOut();
        }

    }
}
