/*
 * Speech callback for pageE that pauses musicService both when playback starts and when it ends,
 * so neither event resumes the music; a null musicService makes both calls do nothing.
 */
package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the page's music service when speech starts or restarts; does nothing while no service is
 * bound.
 */
class PageEStepListener implements SpeechHelper.PlaybackCallback {
    final pageE page;

    PageEStepListener(pageE page) {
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
