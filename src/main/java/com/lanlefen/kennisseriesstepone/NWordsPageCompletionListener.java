/*
 * Stops a media player once its playback completes and then releases it, so that player cannot be
 * used again.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class NWordsPageCompletionListener implements MediaPlayer.OnCompletionListener {
    final pageN page;

    NWordsPageCompletionListener(pageN page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if(mp != null){
            mp.release();
        }
    }
}
