/*
 * Runs PageFay's highlight schedule from a countdown. Each tick's whole seconds left pick a
 * picture to start fading, or a moment to stop fading. With 1 s ticks, fawara blinks from 21 to 17
 * s left, football from 16 to 12, fraak from 11 to 7 and fay from 6 to 2. Setting itemSelected
 * false lets the page's fade loop run on currentImage; setting it true, along with arrowState 0
 * and cancelAnimation, ends the loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class FayTimer extends CountDownTimer {

    private final PageFay page;

    FayTimer(PageFay activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        page = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Integer division floors, so 6999 ms and 6000 ms both give 6. Seconds with no case, such
        // as 20 or 9, leave the page as it is.
        long finished = millisUntilFinished / 1000;

        switch ((int) finished) {
            case 6:
                page.itemSelected = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fay);
                page.fadeOut();
                break;

            case 11:
                page.itemSelected = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fraak);
                page.fadeOut();
                break;

            case 16:
                page.itemSelected = false;
                page.currentImage = (ImageView) page.findViewById(R.id.football);
                page.fadeOut();
                break;

            case 21:
                page.itemSelected = false;
                page.currentImage = (ImageView) page.findViewById(R.id.fawara);
                page.fadeOut();
                break;

            case 17:
            case 12:
            case 7:
            case 2:
                // itemSelected is set true before cancelling, so any fade end-callback takes the
                // stop branch. The fade counter is reset so the next picture gets a full run.
                page.itemSelected = true;
                page.arrowState =0;
                page.cancelAnimation();
        }

    }

    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
