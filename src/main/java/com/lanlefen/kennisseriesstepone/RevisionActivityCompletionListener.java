/*
 * Stops and releases a media player once its playback ends; StartPopRunnable sets this listener on
 * the revision activity's player.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class RevisionActivityCompletionListener implements MediaPlayer.OnCompletionListener {
    final EnglishRevisionActivityTwo activity;

    RevisionActivityCompletionListener(EnglishRevisionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        if(mp != null){
            mp.release();
        }
    }
}
