/*
 * When a MediaPlayer it is attached to finishes, stops it and releases it, freeing the player's
 * media resources once its clip has ended.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class LetterXCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageX page;

    LetterXCompletionListener(pageX page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Check if player exists
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
