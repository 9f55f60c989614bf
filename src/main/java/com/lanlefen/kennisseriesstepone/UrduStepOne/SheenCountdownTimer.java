/*
 * Drives PageSheen's timed hints from one countdown. Each second, the time left is cut to whole
 * seconds. A hint second points page.image at one picture, clears active and calls fadeOut, and
 * the SheenFrameEnd listeners keep that blink going. A stop second sets active, resets state and
 * cancels the fade. Seconds that no case names change nothing.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

/**
 * Chooses which PageSheen picture to highlight from the whole seconds left on the countdown.
 */
class SheenCountdownTimer extends CountDownTimer {
    final PageSheen page;
    SheenCountdownTimer(PageSheen page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division rounds down: 11999 ms left gives 11, so every tick during that second
        // matches case 11.
        int seconds = (int) (millisUntilFinished / 1000);
        // The remaining seconds decide which picture is animated or when to stop
        switch (seconds) {
            case 2:
            case 7:
            case 12:
            case 17:
                // Seconds fall, so the order is 21 shalgam, 17 stop, 16 sher, 12 stop, 11
                // shutargmurg, 7 stop, 6 sheen, 2 stop. Setting active stops the listeners.
                page.active = true;
                // Resetting state to 0 gives the next hint its full count of extra fades.
                page.state = 0;
                // active is already true when cancel fires the end callback, so the listener takes
                // its stop branch and does not start another fade.
                page.cancelAnimation();
                break;
            case 6:
                page.active = false;
                page.image = page.findViewById(R.id.sheen);
                page.fadeOut();
                break;
            case 11:
                page.active = false;
                page.image = page.findViewById(R.id.shutargmurg);
                page.fadeOut();
                break;
            case 16:
                page.active = false;
                page.image = page.findViewById(R.id.sher);
                page.fadeOut();
                break;
            case 21:
                page.active = false;
                page.image = page.findViewById(R.id.shalgam);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        // Nothing is reset at the end; the last hint was already stopped at second 2.
        Log.i("Timer :", " Finished");

    }
}
