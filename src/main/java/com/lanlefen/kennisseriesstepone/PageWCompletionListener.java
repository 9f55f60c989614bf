/*
 * Completion callback for pageW sounds; it acts only on the MediaPlayer passed in, and the page
 * kept by the constructor is never read.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Stops and releases each player that completes; a released player cannot be started again.
 */
class PageWCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageW page;

    PageWCompletionListener(pageW page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if(mp != null){
            mp.release();
        }
    }
}
