/*
 * Stops a media player when its playback completes and then releases it, after which that player
 * cannot be used again.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PhonicWordECompletionListener implements MediaPlayer.OnCompletionListener {
    final PhonicWordE page;

    PhonicWordECompletionListener(PhonicWordE page) {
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
