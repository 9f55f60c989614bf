/*
 * Completion callback for PageB sounds: the MediaPlayer that finished is stopped and then
 * released, and the page kept by the constructor is not used here.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/* Stops and releases the player once a sound has finished */
class PageBCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageB page;

    PageBCompletionListener(PageB page) {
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
