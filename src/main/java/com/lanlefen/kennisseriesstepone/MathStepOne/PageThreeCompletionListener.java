/*
 * Stops and releases each media player on PageThree once it finishes playing, freeing its
 * resources; a released player cannot be started again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageThreeCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageThree page;

    PageThreeCompletionListener(PageThree localizedPageThree) {
        page = localizedPageThree;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
