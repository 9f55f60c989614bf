/*
 * Keeps PageJeem's background music paused around speech. Both the start and the end of a
 * SpeechHelper playback call pause on musicService, and the call is skipped while no service is
 * bound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class JeemPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageJeem jeem;

    JeemPlaybackCallback(PageJeem jeem) {
        this.jeem = jeem;
    }
    @Override
    public void onPlaybackStart() {
        if (jeem.musicService != null) {
            jeem.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (jeem.musicService != null) {
            jeem.musicService.pause();
        }
    }
}
