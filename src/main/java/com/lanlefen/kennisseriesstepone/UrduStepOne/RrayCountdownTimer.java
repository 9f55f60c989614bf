/*
 * Runs PageRray's picture show from a CountDownTimer. At seconds 21, 16, 11 and 6 it clears
 * activated, sets currentImage to a new view and calls fadeOut. At 17, 12, 7 and 2 it sets
 * activated, zeroes state and calls cancelAnimation. The Rray animation listeners check that
 * activated flag and state before fading again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class RrayCountdownTimer extends CountDownTimer{
    final PageRray rray;
    RrayCountdownTimer(PageRray rray, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.rray = rray;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Division truncates, so 16999 ms counts as second 16.
        int seconds = (int) (millisUntilFinished / 1000);


        if (seconds != 2 ) {

            if (seconds == 21) {

                rray.activated = false;
                rray.currentImage = rray.findViewById(R.id.aaroo);
                rray.fadeOut();
                return;

            } else if (seconds == 6) {
                rray.activated = false;
                rray.currentImage = rray.findViewById(R.id.rray);
                rray.fadeOut();
                return;

            } else if (seconds != 7) {

                if (seconds == 11) {
                    rray.activated = false;
                    rray.currentImage = rray.findViewById(R.id.morr);
                    rray.fadeOut();
                    return;

                } else if (seconds != 12) {

                    if (seconds == 16) {
                        rray.activated = false;
                        rray.currentImage = rray.findViewById(R.id.paharr);
                        rray.fadeOut();
                        return;

                    } else if (seconds != 17) {

                        // Any second not named above, such as 20, returns here with no change.
                        return;

                    }
                }
            }
        }
        rray.activated = true;
        rray.state = 0;
        rray.cancelAnimation();
    }

    @Override

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
