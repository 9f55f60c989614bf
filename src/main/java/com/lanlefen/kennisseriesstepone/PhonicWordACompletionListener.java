package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/* Stops and releases the player once a sound has finished */
class PhonicWordACompletionListener implements MediaPlayer.OnCompletionListener {

    final PhonicWordA page;

    PhonicWordACompletionListener(PhonicWordA page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // After release the player cannot be reused; the next sound needs a new one.
        mp.stop();
        if (mp != null)
            mp.release();
    }
}
