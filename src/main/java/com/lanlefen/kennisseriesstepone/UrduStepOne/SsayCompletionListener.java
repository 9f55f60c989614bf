/*
 * Stops and releases each finished PageSsay clip's MediaPlayer once playback completes. The stored
 * page reference is not read in this method.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class SsayCompletionListener implements MediaPlayer.OnCompletionListener {

    private final PageSsay page;

    SsayCompletionListener(PageSsay owner) {
        page = owner;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        if(mp!=null)
            mp.release();

    }
}
