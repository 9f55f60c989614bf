/*
 * When the revision activity's clip finishes, stops the MediaPlayer and releases its resources.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class UrduRevisionCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final UrduRevisionActivity activity;

    UrduRevisionCompletionListener(UrduRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs for the player that UrduRevisionPopLauncher attached this listener to.
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }
}
