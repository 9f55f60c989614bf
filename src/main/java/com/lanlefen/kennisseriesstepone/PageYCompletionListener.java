/*
 * Cleans up a pageY MediaPlayer once playback completes: it is stopped and then released, freeing
 * its resources, so that instance cannot be started again.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PageYCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageY page;

    PageYCompletionListener(pageY pageY) {
        page = pageY;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
