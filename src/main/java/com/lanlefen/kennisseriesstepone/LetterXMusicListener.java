/*
 * Pauses the pageX's background music both when speech playback starts and when it ends, and does
 * nothing while no music service is bound.
 */
package com.lanlefen.kennisseriesstepone;

class LetterXMusicListener implements SpeechHelper.PlaybackCallback {
    final pageX page;

    LetterXMusicListener(pageX page){
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }
}
