/*
 * Runs PageJeem's picture show from a CountDownTimer. At seconds 21, 16, 11 and 6 it clears busy,
 * sets currentImage to a new view and calls fadeOut. At 17, 12, 7 and 2 it sets busy, zeroes state
 * and calls cancelFadeAnimator. The Jeem animation listeners check that busy flag and state before
 * fading again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class JeemCountdownTimer extends CountDownTimer
{

    final PageJeem jeem;
JeemCountdownTimer(PageJeem jeem, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.jeem = jeem;
    }

    @Override
    public void onTick(long millisUntilFinished) {

// Division truncates, so 11500 ms counts as second 11.
int seconds = (int) (millisUntilFinished / 1000);


        if (seconds != 2 ) {

            if (seconds == 21) {

                jeem.busy = false;
                jeem.currentImage= jeem.findViewById(R.id.jahaz);
                jeem.fadeOut();
                return;

            } else if (seconds == 6) {
                jeem.busy = false;
                jeem.currentImage= jeem.findViewById(R.id.jeem);
                jeem.fadeOut();
                return;

            } else if (seconds != 7) {

                if (seconds == 11) {
                    jeem.busy = false;
                    jeem.currentImage= jeem.findViewById(R.id.joota);
                    jeem.fadeOut();
                    return;

                } else if (seconds != 12) {

                    if (seconds == 16) {
                        jeem.busy = false;
                        jeem.currentImage= jeem.findViewById(R.id.jzeera);
                        jeem.fadeOut();
                        return;

                    } else if (seconds != 17) {

                        // Any second not named above, such as 20, returns here with no change.
                        return;

                    }
                }
            }
        }
        jeem.busy = true;
        jeem.state = 0;
        jeem.cancelFadeAnimator();
    }

    @Override

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
