/*
 * Drives pageA's timed image sequence as a countdown whose ticks, keyed by whole seconds left,
 * choose which image blinks and start or stop its fade chain through the shared fields started,
 * stage and currentView. currentView is set before fadeOut because the fade listeners later
 * restore opacity on that same view.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;
import android.widget.ImageView;

class AWordsPageTimer extends CountDownTimer {
    final pageA page;

    /**
     * The first onTick gets about millisInFuture left, so the first image appears only if
     * millisInFuture is at least 21000; with an interval above 1000 ms some whole seconds are
     * skipped and their cases never fire.
     */
    AWordsPageTimer(pageA page, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.page = page;
    }

    @Override
    public void onFinish() {
        // This only logs; the last image's blink is stopped earlier, by case 2.
        Log.i("Timer :", " Finished");
    }

    @Override
    public void onTick(long tick) {
        // Whole seconds left, truncated: 16500 ms gives 16. A case fires only if a tick lands in
        // that second.
        switch ((int) (tick / 1000)){
            // Images start at 21, 16, 11 and 6 seconds left; clearing started lets the listener
            // keep chaining fades.
            case 21:
                page.started = false;
                page.currentView = (ImageView) page.findViewById(R.id.ant);
                page.fadeOut();
                break;
            // Four seconds after each image starts, the chain is stopped and stage reset.
            case 2:
            case 7:
            case 12:
            case 17:
                page.started = true;
                page.stage = 0;
                page.cancelFade();
                break;
            case 6:
                page.started = false;
                page.currentView = (ImageView) page.findViewById(R.id.aalphabet);
                page.fadeOut();
                break;
            case 11:
                page.started = false;
                page.currentView = (ImageView) page.findViewById(R.id.aeroplane);
                page.fadeOut();
                break;
            case 16:
                page.started = false;
                page.currentView = (ImageView) page.findViewById(R.id.apple);
                page.fadeOut();
                break;
        }
    }
}
