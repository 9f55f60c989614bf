/*
 * Runs a PageBay picture show as a CountDownTimer. Each tick turns the time left into whole
 * seconds. At 21, 16, 11 and 6 it points currentView at a different view, clears busy and calls
 * fadeOut. At 17, 12, 7 and 2 it sets busy, zeroes stage and calls cancelAnimation.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;

import com.lanlefen.kennisseriesstepone.R;

class BayCountdownTimer extends CountDownTimer{
    final PageBay bay;
    BayCountdownTimer(PageBay bay, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.bay = bay;
    }

    @Override
    public void onTick(long millisUntilFinished) {

        // Division truncates, so 21999 ms and 21000 ms both count as second 21, and each action
        // fires only if a tick lands inside its second.
        int seconds = (int) (millisUntilFinished / 1000);


        if (seconds != 2 ) {

            if (seconds == 21) {

                bay.busy = false;
                bay.currentView = bay.findViewById(R.id.bail);
                bay.fadeOut();
                return;

            } else if (seconds == 6) {
                bay.busy = false;
                bay.currentView = bay.findViewById(R.id.bay);
                bay.fadeOut();
                return;

            } else if (seconds != 7) {

                if (seconds == 11) {
                    bay.busy = false;
                    bay.currentView = bay.findViewById(R.id.battakh);
                    bay.fadeOut();
                    return;

                } else if (seconds != 12) {

                    if (seconds == 16) {
                        bay.busy = false;
                        bay.currentView = bay.findViewById(R.id.bakra);
                        bay.fadeOut();
                        return;

                    } else if (seconds != 17) {

                        // Any other second, such as 20 or 3, returns here and leaves the page as
                        // it is.
                        return;

                    }
                }
            }
        }
        bay.busy = true;
        bay.stage = 0;
        bay.cancelAnimation();
    }

    @Override

    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
}
