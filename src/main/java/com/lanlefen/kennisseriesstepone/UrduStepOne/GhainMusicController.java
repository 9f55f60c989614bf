package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper.PlaybackCallback;

/**
 * Lets speech playback silence the page's background music. Both callbacks do nothing while the
 * service is unbound.
 */
class GhainMusicController implements PlaybackCallback {
    final PageGhain page;

    GhainMusicController(PageGhain pageGhain) {
        page = pageGhain;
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
