/*
 * Runs PageSsay's two-picture highlight schedule from a countdown. Each tick's whole seconds left
 * pick what to do. zalabari blinks from 11 to 7 s left and zyeh from 6 to 2. Setting active false
 * lets the fade loops run on page.image; setting it true with state 0 and cancelAnimation ends
 * them.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class SsayTimer extends CountDownTimer {

    private final PageSsay page;

    SsayTimer(PageSsay owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        page = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 6999 ms gives 6. Other seconds match no case.
        long finished = millisUntilFinished / 1000;

        switch ((int) finished) {
            case 6:
                page.active = false;
                page.image = (ImageView) page.findViewById(R.id.zyeh);
                page.fadeOut();
                break;

            case 11:
                page.active = false;
                page.image = (ImageView) page.findViewById(R.id.zalabari);
                page.fadeOut();
                break;

            case 7:
            case 2:
                // active is set before cancelling, so any fade end-callback takes the stop branch.
                page.active = true;
                page.state =0;
                page.cancelAnimation();
        }
    }

    @Override
    public void onFinish() {
        Log.i("Timer :"," Finished");
    }
}
