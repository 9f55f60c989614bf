package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

// Stops and releases the player once a sound has finished
class EnglishRevisionCompletionListener implements MediaPlayer.OnCompletionListener {

    final EnglishRevisionActivity activity;

    EnglishRevisionCompletionListener(EnglishRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        // Released once the sound ends, so this player cannot be started again.
        mp.stop();
        if (mp != null)
            mp.release();
    }
}
