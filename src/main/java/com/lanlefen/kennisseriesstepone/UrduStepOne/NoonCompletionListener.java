/*
 * Stops and releases a MediaPlayer when its playback completes. After that the player is unusable,
 * so the next sound needs a new one.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class NoonCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageNoon page;

    NoonCompletionListener(PageNoon target) {
        this.page = target;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
