/*
 * Stops and then releases each MediaPlayer this listener is attached to once its playback
 * completes, so the player is freed right away.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class SeenCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageSeen page;

    SeenCompletionListener(PageSeen page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) mp.release();
    }
}
