/*
 * Stops and releases the MediaPlayer whose clip has finished, so the player frees its resources.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class PageToayCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final PageToay page;

    PageToayCompletionListener(PageToay page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // After this release the object can't play again; new audio needs a new MediaPlayer.
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }
}
