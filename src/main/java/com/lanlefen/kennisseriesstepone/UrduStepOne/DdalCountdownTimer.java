/*
 * Drives the Ddal page's picture sequence from a CountDownTimer. Each tick turns the remaining
 * time into whole seconds, and at set seconds it either points the page at one picture and starts
 * its fade, or raises the stop flag and cancels the animation. itemSelected, arrowState and
 * currentImage on the page are shared with the frame-end listeners that keep each fade looping.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class DdalCountdownTimer extends CountDownTimer {
    final PageDdal page;
    DdalCountdownTimer(PageDdal page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so a tick at 6,400 ms remaining falls into case 6.
        int seconds = (int) (millisUntilFinished / 1000);
        // The remaining seconds decide which picture is animated or when to stop
        switch (seconds) {
            // Counting down, the order is 21 dabalRoti, 17 stop, 16 dakiya, 12 stop, 11 dugdugi, 7
            // stop, 6 ddal, 2 stop. Each picture therefore fades for about four seconds, and
            // resetting arrowState to 0 gives the next picture the full repeat allowance.
            case 2:
            case 7:
            case 12:
            case 17:
                page.itemSelected = true;
                page.arrowState = 0;
                page.cancelAnimation();
                break;
            case 6:
                // Clearing the flag before fadeOut lets the frame-end listeners keep chaining
                // fades for this picture.
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.ddal);
                page.fadeOut();
                break;
            case 11:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.dugdugi);
                page.fadeOut();
                break;
            case 16:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.dakiya);
                page.fadeOut();
                break;
            case 21:
                page.itemSelected = false;
                page.currentImage = page.findViewById(R.id.dabalRoti);
                page.fadeOut();
                break;

        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");

    }
}
