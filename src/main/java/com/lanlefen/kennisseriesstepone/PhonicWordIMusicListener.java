/*
 * Pauses the PhonicWordI page's background music both when speech playback starts and when it
 * ends, and skips this while no music service is bound.
 */
package com.lanlefen.kennisseriesstepone;

class PhonicWordIMusicListener implements SpeechHelper.PlaybackCallback {
    final PhonicWordI page;

    PhonicWordIMusicListener(PhonicWordI page) {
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
