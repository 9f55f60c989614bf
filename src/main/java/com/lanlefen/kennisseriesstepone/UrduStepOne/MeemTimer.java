/*
 * Runs PageMeem's highlight schedule from a countdown. Each tick's whole seconds left pick a
 * picture to start fading, or a moment to stop fading. With 1 s ticks, magarmach blinks from 21 to
 * 17 s left, machli from 16 to 12, murgh from 11 to 7 and meem from 6 to 2. Setting busy false
 * lets MeemFadeOutLoop keep fading currentImage; setting it true ends the loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class MeemTimer extends CountDownTimer {

    private PageMeem page;

    MeemTimer(PageMeem owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        page = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division floors, so 11999 ms and 11000 ms both give 11. Other seconds match no
        // case.
        long finished = millisUntilFinished / 1000;

        switch ((int) finished){
            case 6:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.meem);
                page.fadeOut();
                break;

            case 11:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.murgh);
                page.fadeOut();
                break;

            case 16:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.machli);
                page.fadeOut();
                break;

            case 21:
                page.busy = false;
                page.currentImage = (ImageView) page.findViewById(R.id.magarmach);
                page.fadeOut();
                break;

            case 17:
            case 12:
            case 7:
            case 2:
                // busy is set before cancelFadeAnimation, so any end callback reaching the fade
                // loop takes the stop branch. pendingState 0 gives the next picture a full
                // eight-fade run.
                page.busy = true;
                page.pendingState = 0;
                page.cancelFadeAnimation();
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :"," Finished");
    }
}
