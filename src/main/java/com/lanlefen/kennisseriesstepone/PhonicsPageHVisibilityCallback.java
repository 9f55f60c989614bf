/*
 * Pauses pageH's music service both when speech playback starts and when it ends, and does nothing
 * while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

class PhonicsPageHVisibilityCallback implements SpeechHelper.PlaybackCallback{
    final pageH page;

    PhonicsPageHVisibilityCallback(pageH page) {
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
            page.musicService.pause();
        }
    }
}
