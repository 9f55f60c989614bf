/*
 * Frees a MediaPlayer once its sound finishes, first stopping it and then releasing it, so the
 * finished clip gives up its player.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class KafCompletionListener implements MediaPlayer.OnCompletionListener{

    final PageKaf kaf;

    KafCompletionListener(PageKaf kaf) {
        this.kaf = kaf;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
