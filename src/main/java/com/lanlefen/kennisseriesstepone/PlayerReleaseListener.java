/*
 * Frees a MediaPlayer when its clip finishes by stopping and releasing it; a released player
 * cannot be used again.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {
    final pageQ page;

    PlayerReleaseListener(pageQ page){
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
