/*
 * Pauses pageQ's background music while speech plays and resumes it when playback ends; both steps
 * are skipped while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

class PhonicsPageQVisibilityCallback implements SpeechHelper.PlaybackCallback{
    final pageQ page;

    PhonicsPageQVisibilityCallback(pageQ page) {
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
