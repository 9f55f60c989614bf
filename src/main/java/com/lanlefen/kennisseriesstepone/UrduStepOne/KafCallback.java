/*
 * Speech playback callback for PageKaf that pauses the page's musicService when speech starts and
 * again when it ends, and skips the pause while musicService is null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class KafCallback implements SpeechHelper.PlaybackCallback {

    final PageKaf page;

    KafCallback(PageKaf page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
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
