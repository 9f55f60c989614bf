/*
 * Plays PageAlif's timed image sequence by writing the page's busy, stage and currentView fields
 * as the countdown passes set whole seconds. Each image gets a start tick that clears busy, picks
 * a view and calls fadeOut. Four seconds later a stop tick sets busy, resets stage and calls
 * cancelAnimation. The page's animation-end listeners read busy and stage to decide whether to
 * keep chaining fades, so these writes switch that loop on and off.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.R;

class AlifCountdownTimer extends CountDownTimer
{
    final PageAlif page;
    AlifCountdownTimer(PageAlif page,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 21999 ms down to 21000 ms all give 21. With a tick
        // interval under one second, the same case can run on several ticks.
        int sec = (int)(millisUntilFinished/1000);

        // Seconds count down, so images start at 21, 16, 11 and 6. Seconds not listed do nothing,
        // and a countdown shorter than 21 seconds never reaches the first image.
        switch (sec)
        {
            // Stop step. busy is set before cancelAnimation so that any end callback runs the
            // branch that restores full alpha instead of chaining another fade. stage goes back to
            // 0 for the next image.
            case 2:
            {
                    page.busy = true;

                    page.stage = 0;
                    page.cancelAnimation();
                    break;
            }
            // Start step. Clearing busy lets the end listeners chain fades again. currentView is
            // set first so their alpha reset targets this image.
            case 6:
            {
                page.busy = false;
                page.currentView = (ImageView) page.findViewById(R.id.alif);
                page.fadeOut();
                break;
            }
            case 7:
            {
                page.busy = true;

                page.stage = 0;
                page.cancelAnimation();
                break;
            }
            case 11:
            {
                page.busy = false;
                page.currentView = (ImageView) page.findViewById(R.id.ananaas);
                page.fadeOut();
                break;
            }
            case 12:
            {
                page.busy = true;

                page.stage = 0;
                page.cancelAnimation();
                break;
            }
            case 16:
            {
                page.busy = false;
                page.currentView = (ImageView) page.findViewById(R.id.almari);
                page.fadeOut();
                break;
            }
            case 17:
            {
                page.busy = true;

                page.stage = 0;
                page.cancelAnimation();
                break;
            }
            case 21:
            {
                page.busy = false;
                page.currentView = (ImageView) page.findViewById(R.id.amrood);
                page.fadeOut();
                break;
            }

        }
    }

    /**
     * Only logs. The last image was already stopped by the case at 2 seconds.
     */
    @Override
    public void onFinish()
    {
        Log.i("Timer :"," Finished");
    }
}
