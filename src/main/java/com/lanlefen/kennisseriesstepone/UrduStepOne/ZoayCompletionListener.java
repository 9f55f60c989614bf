/*
 * Stops and releases each finished PageZoay clip's MediaPlayer once playback completes. The stored
 * page reference is not read in this method.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class ZoayCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PageZoay page;

    ZoayCompletionListener(PageZoay owner) {
        page = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        if(mp!=null)
            mp.release();

    }
}
