package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper.PlaybackCallback;

/**
 * Lets speech playback silence the indexing page's background music. Both callbacks do nothing
 * while the service is unbound.
 */
class IndexingMusicController implements PlaybackCallback {
    final IndexingPageUrduStepOne page;

    IndexingMusicController(IndexingPageUrduStepOne pageUrduStepOne) {
        page = pageUrduStepOne;
    }

    @Override
    public void pauseMusic() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void releaseMusic() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
