package com.lanlefen.kennisseriesstepone;

/* Pauses the background music when speech playback starts */
class PageCSoundCallback implements SpeechHelper.PlaybackCallback {

    final pageC page;

    PageCSoundCallback(pageC page) {
        this.page = page;
    }

    @Override
    public void onMusicStart() {

        // Guarded because the service connection nulls musicService on disconnect.
        if (page.musicService != null)
            page.musicService.pause();
    }

    @Override
    public void onMusicRestart() {

        if (page.musicService != null)
            page.musicService.pause();
    }
}
