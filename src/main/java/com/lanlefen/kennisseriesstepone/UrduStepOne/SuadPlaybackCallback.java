/*
 * Pauses PageSuad's background music whenever SpeechHelper reports speech starting or ending.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class SuadPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageSuad page;

    SuadPlaybackCallback(PageSuad target) {
        this.page = target;
    }

    @Override
    public void onPlaybackStart() {
        // Skipped while musicService is null, that is, before the connection arrives or after a
        // disconnect.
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
