/*
 * Plays PageHay's timed image sequence by writing the page's anyShown, state and currentImage
 * fields as the countdown passes set whole seconds. Each image has a start tick that clears
 * anyShown, picks a view and calls fadeOut. Four seconds later a stop tick sets anyShown, resets
 * state and calls cancelFadeAnimator. The page's animation-end listeners read anyShown and state
 * to decide whether to keep fading, so these writes start and stop that loop.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class HayCountdownTimer extends CountDownTimer
{
    final PageHay page;
    HayCountdownTimer(PageHay page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Truncating division maps 16000 to 16999 ms to 16. A tick interval under a second can
        // therefore run the same case more than once.
        int sec = (int)(millisUntilFinished/1000);

        // Seconds fall, so the images run at 21, 16, 11 and 6. Other seconds do nothing, and a
        // countdown under 21 seconds skips the first image.
        switch (sec)
        {
            // Stop step. anyShown is set before cancelFadeAnimator so that any end callback
            // restores full alpha rather than chaining a new fade. state returns to 0 for the next
            // image.
            case 2:
            {
                    page.anyShown = true;

                    page.state = 0;
                    page.cancelFadeAnimator();
                    break;
            }
            // Start step. Clearing anyShown lets the end listeners chain fades. currentImage is
            // set first so their alpha reset applies to this image.
            case 6:
            {
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.hay);
                page.fadeOut();
                break;
            }
            case 7:
            {
                page.anyShown = true;

                page.state = 0;
                page.cancelFadeAnimator();
                break;
            }
            case 11:
            {
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.hoz);
                page.fadeOut();
                break;
            }
            case 12:
            {
                page.anyShown = true;

                page.state = 0;
                page.cancelFadeAnimator();
                break;
            }
            case 16:
            {
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.hukka);
                page.fadeOut();
                break;
            }
            case 17:
            {
                page.anyShown = true;

                page.state = 0;
                page.cancelFadeAnimator();
                break;
            }
            case 21:
            {
                page.anyShown = false;
                page.currentImage = (ImageView) page.findViewById(R.id.hajam);
                page.fadeOut();
                break;
            }

        }
    }

    /**
     * Only logs. The case at 2 seconds has already stopped the last image.
     */
    @Override
    public void onFinish()
    {
        Log.i("Timer :"," Finished");
    }
}
