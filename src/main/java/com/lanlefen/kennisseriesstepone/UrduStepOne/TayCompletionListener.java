/*
 * Stops and then releases each media player as soon as its playback completes, so its resources
 * are freed; the player cannot be reused afterwards.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class TayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageTay page;

    TayCompletionListener(PageTay pageTay) {
        page = pageTay;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) {
            mp.release();
        }
    }
}
