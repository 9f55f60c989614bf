/*
 * Relays SpeechHelper's audio focus events to pageP's music: a passing focus loss pauses it, a
 * lasting loss resumes it, and a null service is skipped.
 */
package com.lanlefen.kennisseriesstepone;

class PagePNarrationCallback implements SpeechHelper.PlaybackCallback{
    final pageP page;

    PagePNarrationCallback(pageP page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart(){
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd(){
        if (page.musicService != null) {
            page.musicService.resume();
        }
    }
}
