/*
 * Bridges SpeechHelper playback events to the Zal page: at both the start and the end of speech
 * playback it pauses the page's background music service, if one is set.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class ZalCallbackAdapter implements SpeechHelper.PlaybackCallback {

    final PageZal page;

    ZalCallbackAdapter(PageZal page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        // The null check skips the pause while the page holds no service reference.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) page.musicService.pause();
    }
}
