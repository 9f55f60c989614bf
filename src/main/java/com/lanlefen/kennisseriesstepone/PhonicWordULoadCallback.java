/*
 * Speech playback callback for PhonicWordU that reads page.musicService at each call, so it acts
 * only on the service bound at that moment.
 */
package com.lanlefen.kennisseriesstepone;

/**
 * Pauses background music when speech playback is ready or changes; does nothing while unbound.
 */
class PhonicWordULoadCallback implements SpeechHelper.PlaybackCallback {
    final PhonicWordU page;

    PhonicWordULoadCallback(PhonicWordU page) {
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
            // Both start and end pause the music; neither callback resumes it.
            page.musicService.pause();
        }
    }
}
