/*
 * Frees a MediaPlayer once its sound finishes by stopping it and then releasing it. A released
 * player cannot be started again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class GhainCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageGhain page;

    GhainCompletionListener(PageGhain target) {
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
