/*
 * Pauses PageNoon's background music at both the start and the end of speech reported by
 * SpeechHelper.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class NoonPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageNoon page;

    NoonPlaybackCallback(PageNoon target) {
        this.page = target;
    }

    @Override
    public void onPlaybackStart() {
        // Null before the service connection arrives and after a disconnect, in which case nothing
        // is paused.
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
