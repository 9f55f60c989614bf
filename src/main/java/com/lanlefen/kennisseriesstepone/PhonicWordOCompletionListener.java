/*
 * When a MediaPlayer it is attached to finishes playing, stops it and releases it, so the clip
 * that has ended keeps no media resources.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PhonicWordOCompletionListener implements MediaPlayer.OnCompletionListener {
    final PhonicWordO page;

    PhonicWordOCompletionListener(PhonicWordO page) {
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
