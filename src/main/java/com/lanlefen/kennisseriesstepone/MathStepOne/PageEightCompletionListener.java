/*
 * Stops and releases each media player on PageEight once it finishes playing, freeing its
 * resources; a released player cannot be played again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageEightCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageEight page;

    PageEightCompletionListener(PageEight localizedPageEight) {
        page = localizedPageEight;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
