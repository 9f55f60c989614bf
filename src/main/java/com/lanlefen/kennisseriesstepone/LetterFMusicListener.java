/*
 * Pauses the pageF's background music both when speech playback starts and when it ends, and does
 * nothing while no music service is bound.
 */
package com.lanlefen.kennisseriesstepone;

class LetterFMusicListener implements SpeechHelper.PlaybackCallback {
    final pageF page;

    LetterFMusicListener(pageF page){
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
