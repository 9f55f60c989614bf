/*
 * Stops and releases each MediaPlayer that finishes on a PageFour page, freeing its native
 * resources. A released player cannot be started again, so each clip needs a new one.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageFourCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageFour page;

    PageFourCompletionListener(PageFour page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
