/*
 * Plays a timed sequence of cues on a pageN screen from a platform countdown timer. Each tick
 * becomes whole seconds left. At 21, 16, 11 and 6 it points currentImage at a picture, clears
 * animating and starts the page's fade-out. At 17, 12, 7 and 2 it sets animating, zeroes
 * arrowState and cancels the fade.
 */
package com.lanlefen.kennisseriesstepone;

import android.os.CountDownTimer;
import android.util.Log;

class PageNCountdownTimer extends CountDownTimer {
    private final pageN page;
    PageNCountdownTimer(pageN pageN, long startTime, long interval) {
        super(startTime, interval);
        this.page = pageN;
    }
    @Override
    public void onFinish() {
        Log.i("Timer :", " Finished");
    }
    @Override
    public void onTick(long millisUntilFinished) {
        // Truncating division: 11,900 ms left gives 11, so a cue is missed if no tick lands within
        // its second.
        int seconds = (int) (millisUntilFinished / 1000);
        switch(seconds) {
            case 17:
            case 12:
            case 7:
            case 2: {
                page.animating = true;
                page.arrowState = 0;
                page.cancelFade();
                break;
            }
            case 21:{
                page.animating = false;
                page.currentImage = page.findViewById(R.id.nurse) ;
                page.fadeOut();
                break;
            }
            case 6:{
                page.animating = false;
                page.currentImage = page.findViewById(R.id.nalphabet) ;
                page.fadeOut();
                break;
            }
            case 11:{
                page.animating = false;
                page.currentImage = page.findViewById(R.id.newspaper) ;
                page.fadeOut();
                break;
            }
            case 16:{
                page.animating = false;
                page.currentImage = page.findViewById(R.id.nose) ;
                page.fadeOut();
                break;
            }
            default:
                break;
        }
    }
}
