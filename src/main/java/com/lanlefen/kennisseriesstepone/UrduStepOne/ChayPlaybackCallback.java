/*
 * Keeps PageChay's background music paused around speech. Both the start and the end of a
 * SpeechHelper playback call pause on musicService, and the call is skipped while no service is
 * bound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class ChayPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageChay chay;

    ChayPlaybackCallback(PageChay chay) {
        this.chay = chay;
    }
    @Override
    public void onPlaybackStart() {
        if (chay.musicService != null) {
            chay.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (chay.musicService != null) {
            chay.musicService.pause();
        }
    }
}
