/*
 * Bridges SpeechHelper playback events to the Khay page: at both the start and the end of speech
 * playback it pauses the page's background music service, if one is set.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class KhayCallbackAdapter implements SpeechHelper.PlaybackCallback {

    final PageKhay page;

    KhayCallbackAdapter(PageKhay page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        // The null check covers the period before the page's service connection has stored the
        // service, and the time after it clears it.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) page.musicService.pause();
    }
}
