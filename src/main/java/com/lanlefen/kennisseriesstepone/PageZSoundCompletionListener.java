package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Ends page Z sound playback by stopping and releasing the player. A released player cannot be
 * restarted.
 */
class PageZSoundCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageZ page;

    PageZSoundCompletionListener(pageZ page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // When the sound is done playing, release the MediaPlayer.
        // Clean up resources by releasing media player.
        mp.stop();
        if (mp != null)
            mp.release();
    }
}
