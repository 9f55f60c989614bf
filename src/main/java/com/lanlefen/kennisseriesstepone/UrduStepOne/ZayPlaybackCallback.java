/*
 * Receives SpeechHelper playback events for PageZay and pauses the page's music service at both
 * the start and the end of playback. It reads page.musicService on every call, so a service
 * connected later is picked up.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class ZayPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageZay page;

    ZayPlaybackCallback(PageZay page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        // Both triggers only pause. musicService can be null while the service is not connected,
        // so it is checked first.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) page.musicService.pause();
    }
}
