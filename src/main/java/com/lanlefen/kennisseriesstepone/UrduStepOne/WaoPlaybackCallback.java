/*
 * Keeps PageWao's background music paused around speech. Both the start and the end of a
 * SpeechHelper playback call pause on musicService, and the call is skipped while no service is
 * bound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class WaoPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageWao wao;

    WaoPlaybackCallback(PageWao wao) {
        this.wao = wao;
    }
    @Override
    public void onPlaybackStart() {
        if (wao.musicService != null) {
            wao.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (wao.musicService != null) {
            wao.musicService.pause();
        }
    }
}
