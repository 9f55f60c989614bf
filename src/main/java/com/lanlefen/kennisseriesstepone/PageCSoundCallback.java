/*
 * Speech callback for pageC: the start and the end of speech both pause the music service, and
 * each call is skipped while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

/* Pauses the background music when speech playback starts */
class PageCSoundCallback implements SpeechHelper.PlaybackCallback {

    final pageC page;

    PageCSoundCallback(pageC page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {

        if (page.musicService != null)
            page.musicService.pause();
    }

    @Override
    public void onPlaybackEnd() {

        if (page.musicService != null)
            page.musicService.pause();
    }
}
