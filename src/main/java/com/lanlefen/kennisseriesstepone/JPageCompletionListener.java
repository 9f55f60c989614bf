/*
 * Stops and releases the MediaPlayer it is attached to once the clip ends, the same way the
 * congratulations listener does.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class JPageCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageJ page;

    JPageCompletionListener(pageJ page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) {
            mp.release();
        }
    }
}
