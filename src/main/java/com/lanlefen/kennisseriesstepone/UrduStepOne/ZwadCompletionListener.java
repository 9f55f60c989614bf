/*
 * Releases PageZwad's finished MediaPlayer after stopping it. A released player cannot play again,
 * so each sound needs a new one.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class ZwadCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageZwad page;

    ZwadCompletionListener(PageZwad target) {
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
