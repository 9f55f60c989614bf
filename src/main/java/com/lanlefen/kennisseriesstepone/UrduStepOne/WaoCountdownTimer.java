/*
 * Runs PageWao's picture show from a CountDownTimer. At seconds 21, 16, 11 and 6 it clears
 * animating, sets currentImage to a new view and calls fadeOut. At 17, 12, 7 and 2 it sets
 * animating, zeroes sequenceState and calls cancelAnimation. The Wao animation listeners check
 * that flag and sequenceState before fading again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class WaoCountdownTimer extends CountDownTimer{

    final PageWao wao;
    WaoCountdownTimer(PageWao wao, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.wao = wao;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Division truncates, so 2999 ms counts as second 2.
        int seconds = (int) (millisUntilFinished / 1000);


        if (seconds != 2 ) {

            if (seconds == 21) {

                wao.animating = false;
                wao.currentImage= wao.findViewById(R.id.warzish);
                wao.fadeOut();
                return;

            } else if (seconds == 6) {
                wao.animating = false;
                wao.currentImage= wao.findViewById(R.id.wao);
                wao.fadeOut();
                return;

            } else if (seconds != 7) {

                if (seconds == 11) {
                    wao.animating = false;
                    wao.currentImage= wao.findViewById(R.id.warq);
                    wao.fadeOut();
                    return;

                } else if (seconds != 12) {

                    if (seconds == 16) {
                        wao.animating = false;
                        wao.currentImage= wao.findViewById(R.id.wazan);
                        wao.fadeOut();
                        return;

                    } else if (seconds != 17) {

                        // Any second not named above, such as 20, returns here with no change.
                        return;

                    }
                }
            }
        }
        wao.animating = true;
        wao.sequenceState = 0;
        wao.cancelAnimation();
    }

    @Override

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
