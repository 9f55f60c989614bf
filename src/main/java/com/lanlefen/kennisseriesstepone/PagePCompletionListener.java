/*
 * Cleans up a pageP MediaPlayer once playback completes: the player is stopped and released, so
 * that instance cannot be started again afterwards.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PagePCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageP page;

    PagePCompletionListener(pageP pageP) {
        page = pageP;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
