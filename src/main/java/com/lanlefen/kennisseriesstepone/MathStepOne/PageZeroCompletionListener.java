package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

/**
 * Each sound player is stopped and released after one playback. A released player cannot be
 * started again.
 */
class PageZeroCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageZero page;

    PageZeroCompletionListener(PageZero page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        player.stop();
        // Now that the sound file has finished playing, release the media player resources.
        if (player != null) {
            player.release();
        }
    }

}
