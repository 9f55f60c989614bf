/*
 * Completion listener for PageFay clips: it stops and releases whichever player finished and keeps
 * no player reference of its own.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class FayCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageFay page;

    FayCompletionListener(PageFay page) {
        this.page = page;
    }

    public void onCompletion(MediaPlayer mp) {

        // Playback has ended, so the player is stopped and released to free its resources.
        mp.stop();
        if (mp!=null){
            mp.release();

        } }
}
