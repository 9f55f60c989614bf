/*
 * Once a clip ends, stops its MediaPlayer and releases it so the native player resources are
 * freed.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class PageHayCompletionListener
        implements MediaPlayer.OnCompletionListener {
    final PageHay page;

    PageHayCompletionListener(PageHay page) {
        this.page = page;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        // A released player can't be reused; later playback needs a freshly created MediaPlayer.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }

    }
}
