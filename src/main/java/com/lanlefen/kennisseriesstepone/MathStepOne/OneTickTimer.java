/*
 * Countdown that paces PageOne's item highlights. At seconds 21, 16, 11 and 6 it chooses the
 * aeroplane, bird, house and then the one image as page.itemView, clears busy and calls fadeOut.
 * At seconds 17, 12, 7 and 2 it sets busy, resets arrowState and cancels the fade. PageOne's
 * animator listeners read busy and arrowState to decide whether the fade chain continues.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class OneTickTimer extends CountDownTimer {
    final PageOne page;
    OneTickTimer(PageOne outerInstance, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = outerInstance;
    }

    public void onFinish() {
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Whole seconds left, truncated; for example, 16500 ms gives 16, which selects the bird
        // image.
        int diff = (int)(millisUntilFinished / 1000);
        // The stop seconds sit four below each start second, so each item is highlighted for about
        // four seconds before busy halts the chain.
        if (!(diff == 2 || diff ==7 || diff == 12 || diff == 17)){
            // Any second not listed, such as 20 or 5, leaves the page as it is.
            if(diff == 21){
                page.busy = false;
                page.itemView = (ImageView)page.findViewById(R.id.oneAeroplane);
                page.fadeOut();
            }
            else if(diff == 6){
                page.busy = false;
                page.itemView = (ImageView)page.findViewById(R.id.one);
                page.fadeOut();
            }
            else if(diff == 11){
                page.busy = false;
                page.itemView = (ImageView)page.findViewById(R.id.oneHouse);
                page.fadeOut();
            }
            else if(diff == 16){
                page.busy = false;
                page.itemView = (ImageView)page.findViewById(R.id.oneBird);
                page.fadeOut();
            }
        }else{
            page.busy = true;
            page.arrowState = 0;
            page.cancelFadeAnimation();
        }

    }
}
