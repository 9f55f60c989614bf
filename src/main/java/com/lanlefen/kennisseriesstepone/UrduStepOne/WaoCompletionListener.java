/*
 * Frees a MediaPlayer once its sound finishes, first stopping it and then releasing it, so the
 * finished clip gives up its player.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class WaoCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageWao wao;

    WaoCompletionListener(PageWao wao) {
        this.wao = wao;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
