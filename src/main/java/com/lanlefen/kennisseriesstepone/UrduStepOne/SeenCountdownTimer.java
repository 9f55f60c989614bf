/*
 * Drives the Seen page's picture sequence from a CountDownTimer. Each tick turns the remaining
 * time into whole seconds, and at set seconds it either points image at one picture and starts its
 * fade, or sets active and cancels the animation. active, state and image on the page are shared
 * with the frame-end listeners that keep each fade looping.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class SeenCountdownTimer extends CountDownTimer {
    final PageSeen page;
    SeenCountdownTimer(PageSeen page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division puts a tick at 16,300 ms remaining into case 16.
        int seconds = (int) (millisUntilFinished / 1000);
        // The remaining seconds decide which picture is animated or when to stop
        switch (seconds) {
            // Counting down, the order is 21 seerhi, 17 stop, 16 seb1, 12 stop, 11 cycle, 7 stop,
            // 6 seen, 2 stop. Each picture fades for about four seconds, and resetting state to 0
            // gives the next picture the full repeat count.
            case 2:
            case 7:
            case 12:
            case 17:
                page.active = true;
                page.state = 0;
                page.cancelAnimation();
                break;
            case 6:
                // active is cleared before fadeOut so that the frame-end listeners keep chaining
                // fades for this picture.
                page.active = false;
                page.image = page.findViewById(R.id.seen);
                page.fadeOut();
                break;
            case 11:
                page.active = false;
                page.image = page.findViewById(R.id.cycle);
                page.fadeOut();
                break;
            case 16:
                page.active = false;
                page.image = page.findViewById(R.id.seb1);
                page.fadeOut();
                break;
            case 21:
                page.active = false;
                page.image = page.findViewById(R.id.seerhi);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");

    }
}
