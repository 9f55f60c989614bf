/*
 * Keeps PageRray's background music paused around speech. Both the start and the end of a
 * SpeechHelper playback call pause on musicService, and the call is skipped while no service is
 * bound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class RrayPlaybackCallback implements SpeechHelper.PlaybackCallback{


    final PageRray rray;

    RrayPlaybackCallback(PageRray rray) {
        this.rray = rray;
    }

    @Override
    public void onPlaybackStart() {
        if (rray.musicService != null) {
            rray.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (rray.musicService != null) {
            rray.musicService.pause();
        }
    }
}
