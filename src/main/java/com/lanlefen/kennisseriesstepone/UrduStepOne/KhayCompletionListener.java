/*
 * Stops and then releases the MediaPlayer passed to it as soon as playback completes, so the
 * player does not stay allocated.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class KhayCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageKhay page;

    KhayCompletionListener(PageKhay page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) mp.release();
    }
}
