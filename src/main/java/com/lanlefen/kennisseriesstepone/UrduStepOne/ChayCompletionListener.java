/*
 * Frees a MediaPlayer once its sound finishes, first stopping it and then releasing it, so the
 * finished clip gives up its player.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class ChayCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageChay chay;

    ChayCompletionListener(PageChay chay) {
        this.chay = chay;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
