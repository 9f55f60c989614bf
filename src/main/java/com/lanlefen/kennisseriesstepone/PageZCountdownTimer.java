/*
 * The timer keeps no state besides the page: it writes busy, step and currentImage on pageZ and
 * calls its fade methods, so those fields persist between ticks.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

/**
 * Drives the pageZ picture sequence from whole seconds remaining. Seconds 21, 16, 11 and 6 start
 * fading one picture, and seconds 17, 12, 7 and 2 stop the fade in progress.
 */
class PageZCountdownTimer extends CountDownTimer {

    final pageZ page;
    PageZCountdownTimer(pageZ page,long totalTime, long interval) {
        super(totalTime, interval);
        this.page = page;
    }

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
    public void onTick(long millis) {
        // Integer division floors, so 16999 ms reads as 16. Any second not listed below does
        // nothing.
        int remaining = (int) (millis / 1000);

        // Checked first; a stop second sets busy so the next fade end stops, and zeroes step so
        // the next picture gets a full run.
        if (remaining == 17 || remaining == 12 || remaining == 7 || remaining == 2) {
            page.busy = true;
            page.step = 0;
            page.cancelFade();
        }else if(remaining == 16){
            page.busy = false;
            // Assigned without a cast, unlike the other timers; the view with this id must fit
            // currentImage's declared type.
            page.currentImage =  page.findViewById(R.id.zigzag1);
            page.fadeOut();
        }else if(remaining == 21){
            page.busy = false;
            page.currentImage =  page.findViewById(R.id.zebra);
            page.fadeOut();
        }else if(remaining == 11){
            page.busy = false;
            page.currentImage =  page.findViewById(R.id.zoo);
            page.fadeOut();
        }else if(remaining == 6){
            page.busy = false;
            page.currentImage =  page.findViewById(R.id.zalphabet);
            page.fadeOut();
        }

    }
}
