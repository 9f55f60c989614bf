/*
 * Pauses PageGaf's background music whenever SpeechHelper reports that speech is starting or
 * ending.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class GafPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageGaf page;

    GafPlaybackCallback(PageGaf target) {
        this.page = target;
    }

    @Override
    public void onPlaybackStart() {
        // musicService stays null until the service connection delivers it, so before binding
        // completes the call is skipped.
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
