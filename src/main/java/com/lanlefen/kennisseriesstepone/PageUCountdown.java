/*
 * Drives pageU's timed highlights with three images only. Each tick maps the whole seconds left
 * either to starting disappear() on an image or to stopping it, so any seconds above 16 or
 * unlisted do nothing. It shares busy, i and imageView with pageU's end listeners.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class PageUCountdown extends CountDownTimer {

    final pageU page;

    PageUCountdown(pageU page, long millisInFuture, long countDownInterval) {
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

        // Integer division floors the time left, so 12500 ms selects case 12.
        switch ((int) (millisUntilFinished / 1000)) {
            case 2:
            case 7:
            case 12:
                // Set before stopBounce so the pageU end listeners stop chaining fades.
                page.busy = true;
                // Resetting i to 0 lets the end listeners chain seven steps on the next image,
                // counting 0 through 6.
                page.i = 0;
                page.stopBounce();
                break;
            case 6:
                page.busy = false;
                image = page.findViewById(R.id.ualphabet);
                page.imageView = image;
                page.disappear();
                break;
            case 11:
                page.busy = false;
                image = page.findViewById(R.id.umbrella);
                page.imageView = image;
                page.disappear();
                break;
            // Counting down: uncle at 16, umbrella at 11, ualphabet at 6, each stopped four
            // seconds later.
            case 16:
                page.busy = false;
                image = page.findViewById(R.id.uncle);
                page.imageView = image;
                page.disappear();
                break;
        }   // end of onTick switch
    }
}
