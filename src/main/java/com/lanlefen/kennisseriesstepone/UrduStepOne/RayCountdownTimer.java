/*
 * Plays PageRay's timed image sequence by writing the page's activated, state and currentImage
 * fields as the countdown passes set whole seconds. Each image gets a start tick that clears
 * activated, picks a view and calls fadeOut. Four seconds later a stop tick sets activated, resets
 * state and calls cancelAnimation. The page's animation-end listeners read activated and state to
 * decide whether to keep fading, so these writes switch that loop on and off.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class RayCountdownTimer extends CountDownTimer
{
    final PageRay page;
    RayCountdownTimer(PageRay page,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 11000 to 11999 ms all give 11. With an interval under one
        // second, a case can repeat over several ticks.
        int sec = (int)(millisUntilFinished/1000);

        // The countdown falls, so images start at 21, 16, 11 and 6. Unlisted seconds do nothing,
        // and a countdown shorter than 21 seconds never shows the first image.
        switch (sec)
        {
            // Stop step. activated is set before cancelAnimation so that any end callback restores
            // full alpha instead of starting another fade. state resets to 0 for the next image.
            case 2:
            {
                    page.activated = true;

                    page.state = 0;
                    page.cancelAnimation();
                    break;
            }
            // Start step. Clearing activated lets the end listeners chain fades. currentImage is
            // set first so their alpha reset hits this image.
            case 6:
            {
                page.activated = false;
                page.currentImage = (ImageView) page.findViewById(R.id.ray);
                page.fadeOut();
                break;
            }
            case 7:
            {
                page.activated = true;

                page.state = 0;
                page.cancelAnimation();
                break;
            }
            case 11:
            {
                page.activated = false;
                page.currentImage = (ImageView) page.findViewById(R.id.rassi);
                page.fadeOut();
                break;
            }
            case 12:
            {
                page.activated = true;

                page.state = 0;
                page.cancelAnimation();
                break;
            }
            case 16:
            {
                page.activated = false;
                page.currentImage = (ImageView) page.findViewById(R.id.reech);
                page.fadeOut();
                break;
            }
            case 17:
            {
                page.activated = true;

                page.state = 0;
                page.cancelAnimation();
                break;
            }
            case 21:
            {
                page.activated = false;
                page.currentImage = (ImageView) page.findViewById(R.id.railgari);
                page.fadeOut();
                break;
            }

        }
    }

    /**
     * Only logs. The case at 2 seconds already stopped the final image.
     */
    @Override
    public void onFinish()
    {
        Log.i("Timer :"," Finished");
    }
}
