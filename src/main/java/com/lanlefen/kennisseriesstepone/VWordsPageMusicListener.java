package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the page's music service when speech starts or restarts; does nothing while no service is
 * bound.
 */
class VWordsPageMusicListener implements SpeechHelper.PlaybackCallback {
    final pageV page;

    VWordsPageMusicListener(pageV page) {
        this.page = page;
    }

    @Override
    public void onMusicStart() {
        if (page.musicService!= null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onMusicRestart() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
