/*
 * Runs PageChay's picture show from a CountDownTimer. At seconds 21, 16, 11 and 6 it clears busy,
 * points currentView at a new view and calls fadeOut. At 17, 12, 7 and 2 it sets busy, zeroes
 * stage and calls cancelAnimation. The Chay animation listeners read that busy flag and stage
 * before fading again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class ChayCountdownTimer extends CountDownTimer{
    final PageChay chay;
    ChayCountdownTimer(PageChay chay, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.chay = chay;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Division truncates, so 6999 ms gives second 6 and 6000 ms does too.
        int seconds = (int) (millisUntilFinished / 1000);


        if (seconds != 2 ) {

            if (seconds == 21) {

                chay.busy = false;
                chay.currentView= chay.findViewById(R.id.cheeta);
                chay.fadeOut();
                return;

            } else if (seconds == 6) {
                chay.busy = false;
                chay.currentView= chay.findViewById(R.id.chay);
                chay.fadeOut();
                return;

            } else if (seconds != 7) {

                if (seconds == 11) {
                    chay.busy = false;
                    chay.currentView= chay.findViewById(R.id.chooza);
                    chay.fadeOut();
                    return;

                } else if (seconds != 12) {

                    if (seconds == 16) {
                        chay.busy = false;
                        chay.currentView= chay.findViewById(R.id.chirya);
                        chay.fadeOut();
                        return;

                    } else if (seconds != 17) {

                        // Any second not named above, such as 20, returns here with no change.
                        return;

                    }
                }
            }
        }
        chay.busy = true;
        chay.stage = 0;
        chay.cancelAnimation();
    }

    @Override

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
