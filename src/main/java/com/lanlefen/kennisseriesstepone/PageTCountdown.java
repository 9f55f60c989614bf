/*
 * Drives pageT's timed highlights from a countdown. Each tick maps the whole seconds left either
 * to starting disappear() on one image or to calling stopBounce(), and ticks on other seconds do
 * nothing. Between them, busy, i and imageView carry the state that pageT's own animation code
 * reads.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PageTCountdown extends CountDownTimer {
    final pageT page;

    PageTCountdown(pageT page, long millisInFuture, long countDownInterval) {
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
        pageT target;
        // Integer division floors the time left, so 21900 ms selects case 21.
        switch((int)(millisUntilFinished / 1000L)) {
            // Stop seconds set busy, reset the counter i to 0 and stop the current animation
            // before the next image begins.
            case 2:
            case 7:
            case 12:
            case 17:
                target = this.page;
                target.busy = true;
                target.i = 0;
                target.stopBounce();
                break;
            case 6:
                target = this.page;
                target.busy = false;
                image = (ImageView)target.findViewById(R.id.talphabet);
                target.imageView = image;
                this.page.disappear();
                break;
            case 11:
                target = this.page;
                target.busy = false;
                image = (ImageView)target.findViewById(R.id.tiger);
                target.imageView = image;
                this.page.disappear();
                break;
            case 16:
                target = this.page;
                target.busy = false;
                image = (ImageView)target.findViewById(R.id.taxi);
                target.imageView = image;
                this.page.disappear();
                break;
            // Counting down, train runs from 21, taxi from 16, tiger from 11 and talphabet from 6,
            // each for four seconds until the next stop second.
            case 21:
                target = this.page;
                target.busy = false;
                image = (ImageView)target.findViewById(R.id.train);
                target.imageView = image;
                this.page.disappear();
        }

    }
}
