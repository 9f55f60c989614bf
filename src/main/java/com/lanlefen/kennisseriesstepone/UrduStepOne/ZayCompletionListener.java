/*
 * Stops and releases each PageZay player once its clip has played to the end. Only the player
 * passed in is touched.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class ZayCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageZay page;

    ZayCompletionListener(PageZay page) {
        this.page = page;
    }

    public void onCompletion(MediaPlayer mp) {

        // Playback has ended, so the player is stopped and released to free its resources.
        mp.stop();
        if (mp!=null){
            // Once released, the player cannot be started again, so each later clip needs a new
            // player.
            mp.release();

        } }
}
