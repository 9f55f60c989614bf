/*
 * Frees a MediaPlayer once its sound finishes, first stopping it and then releasing it, so the
 * finished clip gives up its player.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class RrayCompletionListener implements MediaPlayer.OnCompletionListener{

    final PageRray rray;

    RrayCompletionListener(PageRray rray) {
        this.rray= rray;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
