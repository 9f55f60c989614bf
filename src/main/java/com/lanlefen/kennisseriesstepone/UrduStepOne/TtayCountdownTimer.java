/*
 * Plays PageTtay's timed image sequence by writing the page's animating, sequenceState and
 * currentImage fields as the countdown passes set whole seconds. Each image has a start tick that
 * clears animating, picks a view and calls fadeOut. Four seconds later a stop tick sets animating,
 * resets sequenceState and calls cancelAnimation. The page's animation-end listeners read
 * animating and sequenceState to decide whether to keep chaining fades, so these writes start and
 * stop that loop for every image in turn.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class TtayCountdownTimer extends CountDownTimer
{
    final PageTtay page;
    TtayCountdownTimer(PageTtay page,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 6000 to 6999 ms all give 6. With an interval under a
        // second, the same case can run on more than one tick.
        int sec = (int)(millisUntilFinished/1000);

        // Because seconds count down, images start at 21, 16, 11 and 6. Seconds outside these
        // cases do nothing, and a countdown shorter than 21 seconds never shows the first image.
        switch (sec)
        {
            // Stop step. animating is set before cancelAnimation so that any end callback restores
            // full alpha instead of chaining a new fade. sequenceState returns to 0 for the next
            // image.
            case 2:
            {
                    page.animating = true;

                    page.sequenceState = 0;
                    page.cancelAnimation();
                    break;
            }
            // Start step. Clearing animating lets the end listeners keep chaining fades.
            // currentImage is set first so their alpha reset targets this image.
            case 6:
            {
                page.animating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ttay);
                page.fadeOut();
                break;
            }
            case 7:
            {
                page.animating = true;

                page.sequenceState = 0;
                page.cancelAnimation();
                break;
            }
            case 11:
            {
                page.animating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.topi);
                page.fadeOut();
                break;
            }
            case 12:
            {
                page.animating = true;

                page.sequenceState = 0;
                page.cancelAnimation();
                break;
            }
            case 16:
            {
                page.animating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.tokri);
                page.fadeOut();
                break;
            }
            case 17:
            {
                page.animating = true;

                page.sequenceState = 0;
                page.cancelAnimation();
                break;
            }
            case 21:
            {
                page.animating = false;
                page.currentImage = (ImageView) page.findViewById(R.id.television);
                page.fadeOut();
                break;
            }

        }
    } // end of onTick Method

    /**
     * Only logs. The final image was already stopped by the case at 2 seconds.
     */
    @Override
    public void onFinish()
    {
        Log.i("Timer :"," Finished");
    }
} // end of CountdownTimer Class
