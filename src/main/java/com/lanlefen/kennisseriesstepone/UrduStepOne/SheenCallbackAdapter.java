/*
 * Links SpeechHelper's playback events to PageSheen's background music: the music is paused both
 * when speech playback starts and when it ends.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class SheenCallbackAdapter implements SpeechHelper.PlaybackCallback {

    /**
     * Holds the page so its current musicService field is read at each event rather than captured
     * once.
     */
    final PageSheen page;

    SheenCallbackAdapter(PageSheen page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        // musicService may be null until the service connects or after it disconnects, so it is
        // checked before pausing.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) page.musicService.pause();
    }
}
