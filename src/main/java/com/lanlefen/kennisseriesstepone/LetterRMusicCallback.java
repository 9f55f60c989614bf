package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the background music whether pageR's sound completes or fails. It does nothing while no
 * service is connected.
 */
class LetterRMusicCallback implements PageVisibility.MusicPlaybackListener {
    final pageR page;

    LetterRMusicCallback(pageR page) {
        this.page = page;
    }

    @Override
    public void onPlaybackCompleted() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackFailed() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
