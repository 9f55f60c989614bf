/*
 * Stops and releases each finished PageGaf clip's MediaPlayer once playback completes. The page
 * reference is stored but not read here.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class GafCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PageGaf page;

    GafCompletionListener(PageGaf owner) {
        page = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        if (mp != null)
            mp.release();
    }
}
