/*
 * Speech callback for PageB: it pauses the music service when speech starts and resumes it when
 * speech ends, and skips both calls while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

// Pauses the background music when speech playback starts
class PageBSoundCallback implements SpeechHelper.PlaybackCallback {

    final PageB page;

    PageBSoundCallback(PageB page) {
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
            page.musicService.resume();
    }
}
