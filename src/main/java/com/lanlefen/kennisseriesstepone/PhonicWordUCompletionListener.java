/*
 * Stops and releases each word sound's MediaPlayer once it finishes playing; PhonicWordU shares
 * this one instance across every player it creates.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PhonicWordUCompletionListener implements MediaPlayer.OnCompletionListener {
    final PhonicWordU page;

    PhonicWordUCompletionListener(PhonicWordU page) {
        this.page = page;
    }

    /**
     * Release frees the native player; it can't be used again after this call.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Check if player exists
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
