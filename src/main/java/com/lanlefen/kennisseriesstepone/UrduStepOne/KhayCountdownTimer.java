/*
 * Drives the Khay page's picture sequence from a CountDownTimer. Each tick turns the remaining
 * time into whole seconds, and at set seconds it either points the page at one picture and starts
 * its fade, or sets busy and cancels the fade. busy, pendingState and currentImage on the page are
 * shared with the frame-end listeners that keep each fade looping.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class KhayCountdownTimer extends CountDownTimer {
    final PageKhay page;
    KhayCountdownTimer(PageKhay page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division puts a tick at 11,700 ms remaining into case 11.
        int seconds = (int) (millisUntilFinished / 1000);
        // The remaining seconds decide which picture is animated or when to stop
        switch (seconds) {
            // Counting down, the order is 21 khargosh, 17 stop, 16 Khaima, 12 stop, 11 Kharbooza,
            // 7 stop, 6 khay, 2 stop. Each picture fades for about four seconds, and resetting
            // pendingState to 0 restores the repeat allowance for the next one.
            case 2:
            case 7:
            case 12:
            case 17:
                page.busy = true;
                page.pendingState = 0;
                page.cancelFadeAnimation();
                break;
            case 6:
                // busy is cleared before fadeOut so that the frame-end listeners keep chaining
                // fades for this picture.
                page.busy = false;
                page.currentImage = page.findViewById(R.id.khay);
                page.fadeOut();
                break;
            case 11:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.Kharbooza);
                page.fadeOut();
                break;
            case 16:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.Khaima);
                page.fadeOut();
                break;
            case 21:
                page.busy = false;
                page.currentImage = page.findViewById(R.id.khargosh);
                page.fadeOut();
                break;
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");

    }
}
