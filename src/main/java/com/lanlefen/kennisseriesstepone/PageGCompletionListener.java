/*
 * When a MediaPlayer it is attached to finishes playing, stops it and releases it, so the
 * completed clip holds no media resources.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PageGCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageG page;

    PageGCompletionListener(pageG page) {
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
