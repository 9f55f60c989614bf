package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the background music when pageR's screen goes off and resumes it when the screen comes
 * back on. It does nothing while no service is connected.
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
            page.musicService.resume();
        }
    }
}
