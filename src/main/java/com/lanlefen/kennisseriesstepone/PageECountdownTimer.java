/*
 * Runs a timed cue sequence on a pageE screen from a platform countdown timer. On each tick it
 * turns the time left into whole seconds. At fixed seconds it either points currentView at a
 * picture and starts the page's fade-out, or resets started and stage and cancels the fade.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;

class PageECountdownTimer extends CountDownTimer {
    private final pageE page;
    PageECountdownTimer(pageE pageE, long startTime, long interval) {
        super(startTime, interval);
        this.page = pageE;
    }
    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 16,400 ms left gives 16; a cue fires only when some tick
        // lands inside its second.
        int seconds = (int) (millisUntilFinished / 1000);
        switch(seconds) {
            case 17:
            case 12:
            case 7:
            // Counting down, each picture cue at 21, 16, 11 or 6 is stopped by the cue four
            // seconds later.
            case 2: {
                page.started = true;
                page.stage = 0;
                page.cancelFade();
                break;
            }
            case 21:{
                page.started = false;
                page.currentView =  page.findViewById(R.id.elephant) ;
                page.fadeOut();
                break;
            }
            case 6:{
                page.started = false;
                page.currentView = page.findViewById(R.id.ealphabet) ;
                page.fadeOut();
                break;
            }
            case 11:{
                page.started = false;
                page.currentView = page.findViewById(R.id.envelope) ;
                page.fadeOut();
                break;
            }
            case 16:{
                page.started = false;
                page.currentView = page.findViewById(R.id.elbow) ;
                page.fadeOut();
                break;
            }
            default:
                break;
        }
    }
}
