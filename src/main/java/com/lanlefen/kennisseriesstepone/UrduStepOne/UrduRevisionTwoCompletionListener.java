/*
 * Ends each finished player for UrduRevisionActivityTwo by stopping it and then releasing it,
 * working only on the player passed in.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

/**
 * Stops and releases the player when its clip completes, so the player cannot be used again
 * afterwards.
 */
class UrduRevisionTwoCompletionListener implements MediaPlayer.OnCompletionListener {
    final UrduRevisionActivityTwo activity;

    UrduRevisionTwoCompletionListener(UrduRevisionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.stop();
        if (mp != null)
        {
            // No state is kept per player, so this one listener can be attached to any number of
            // players.
            mp.release();
        }

        }
}
