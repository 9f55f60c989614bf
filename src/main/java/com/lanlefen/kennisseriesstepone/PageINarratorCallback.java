/*
 * Speech callback for pageI that pauses musicService on both playback start and playback end, so
 * neither event resumes the music; while musicService is null both do nothing.
 */
package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the page's music service when speech starts or restarts; does nothing while no service is
 * bound.
 */
class PageINarratorCallback implements SpeechHelper.PlaybackCallback {
    final pageI page;

    PageINarratorCallback(pageI page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        if (page.musicService!= null) {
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
