/*
 * Pauses the indexing page's music service both when speech playback starts and when it ends;
 * while the page holds no service, which the service connection sets on disconnect, both callbacks
 * do nothing.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class IndexingMusicController implements SpeechHelper.PlaybackCallback {
    final IndexingPageUrduStepOne page;

    IndexingMusicController(IndexingPageUrduStepOne pageUrduStepOne) {
        page = pageUrduStepOne;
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
