/*
 * Completion callback for pageI sounds: the MediaPlayer that ended is stopped and released in that
 * order, and the page kept by the constructor is not used.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/* Stops and releases the player once a sound has finished */
class PageICompletionListener implements MediaPlayer.OnCompletionListener {

    final pageI page;

    PageICompletionListener(pageI page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player is released here, so it cannot be started again afterwards.
        mp.stop();
        if (mp != null)
            mp.release();
    }
}
