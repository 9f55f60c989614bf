/*
 * Countdown that drives PageNine's hint highlighting. On each tick it maps the whole seconds
 * remaining to one of four images, stores it as page.currentImage and starts page.fadeOut with
 * busy cleared. Four seconds later it sets busy and cancels the animation. The busy flag and
 * arrowState are shared with PageNine's fade code, which decides whether the fade keeps going.
 * onFinish only logs.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class NineHintTimer extends CountDownTimer {
    final PageNine page;
    NineHintTimer(PageNine outerInstance, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = outerInstance;
    }

    public void onFinish() {
        Log.i("Timer :"," Finished");
    }

    public void onTick(long millisUntilFinished) {
        // Remaining time is truncated to whole seconds; for example, 21999 ms gives 21 and 21000
        // ms also gives 21.
        int diff = (int)(millisUntilFinished / 1000);
        // Seconds 2, 7, 12 and 17 end the current highlight: busy is set, arrowState goes back to
        // 0 and the alpha animation is cancelled.
        if (!(diff == 2 || diff ==7 || diff == 12 || diff == 17)){
            // Start seconds run 21, 16, 11, 6 in countdown order. Shirts, hangers, caps and the
            // nine itself each get a highlight that lasts until the stop second four below it
            // (21→17, 16→12, 11→7, 6→2). Seconds outside both sets change nothing. If the tick
            // interval is under a second, the same second can match on more than one tick.
            if(diff == 21){
                page.busy = false;
                page.currentImage = (ImageView)page.findViewById(R.id.nineShirts);
                page.fadeOut();
            }
            else if(diff == 6){
                page.busy = false;
                page.currentImage = (ImageView)page.findViewById(R.id.nine);
                page.fadeOut();
            }
            else if(diff == 11){
                page.busy = false;
                page.currentImage = (ImageView)page.findViewById(R.id.nineCaps);
                page.fadeOut();
            }
            else if(diff == 16){
                page.busy = false;
                page.currentImage = (ImageView)page.findViewById(R.id.nineHangers);
                page.fadeOut();
            }
        }else{
            page.busy = true;
            page.arrowState = 0;
            page.cancelAlphaAnimation();
        }

    }
}
