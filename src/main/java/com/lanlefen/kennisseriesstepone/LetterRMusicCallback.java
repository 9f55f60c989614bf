package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the background music whether pageR's sound completes or fails. It does nothing while no
 * service is connected.
 */
class LetterRMusicCallback implements SpeechHelper.PlaybackCallback {
    final pageR page;

    LetterRMusicCallback(pageR page) {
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
