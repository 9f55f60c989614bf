/*
 * Relays SpeechHelper's audio focus events to pageY's music: a passing loss pauses it, a lasting
 * loss resumes it, and a null service is skipped.
 */
package com.lanlefen.kennisseriesstepone;

class PageYIdleListener implements SpeechHelper.PlaybackCallback{
    final pageY page;

    PageYIdleListener(pageY page) {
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
