/*
 * Ends a finished sound for PageSuad by stopping its MediaPlayer and then releasing it. A released
 * player can't be played again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class SuadCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageSuad page;

    SuadCompletionListener(PageSuad target) {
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
