/*
 * Speech playback hook for IndexingPageStepTwo. When SpeechHelper playback starts or ends, it
 * pauses the page's music service, if one is connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class IndexingCallback implements SpeechHelper.PlaybackCallback {
    final IndexingPageStepTwo page;
    IndexingCallback(IndexingPageStepTwo outerInstance) {
        this.page = outerInstance;
    }

    @Override
    public void onPlaybackStart() {
        // musicService is null until IndexingServiceConnection sets it, and again after a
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
