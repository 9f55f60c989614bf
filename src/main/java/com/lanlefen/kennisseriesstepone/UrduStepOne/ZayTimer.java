/*
 * Runs PageZay's highlight schedule from a countdown. Each tick's whole seconds left pick a
 * picture to start fading, or a moment to stop fading. With 1 s ticks, zarafa blinks from 21 to 17
 * s left, zebra from 16 to 12, zanjeeer from 11 to 7 and zay from 6 to 2. Setting busy false lets
 * the page's fade loop run; setting it true ends it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class ZayTimer extends CountDownTimer {

    private final PageZay page;

    ZayTimer(PageZay owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        page = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division floors, so 16999 ms and 16000 ms both give 16. Other seconds match no
        // case.
        long finished = millisUntilFinished / 1000;

        switch ((int) finished){
            case 6:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zay);
                page.fadeOut();
                break;

            case 11:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zanjeeer);
                page.fadeOut();
                break;

            case 16:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zebra);
                page.fadeOut();
                break;

            case 21:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.zarafa);
                page.fadeOut();
                break;

            case 17:
            case 12:
            case 7:
            case 2:
                // busy is set before cancelAnimator, so any fade end-callback takes the stop
                // branch. finishState 0 gives the next picture a full run.
                page.busy = true;
                page.finishState = 0;
                page.cancelAnimator();
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :"," Finished");
    }
}
