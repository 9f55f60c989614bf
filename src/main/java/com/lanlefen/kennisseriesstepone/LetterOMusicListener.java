/*
 * Pauses the pageO's background music both when speech playback starts and when it ends, and skips
 * this while no music service is bound.
 */
package com.lanlefen.kennisseriesstepone;

class LetterOMusicListener implements SpeechHelper.PlaybackCallback {
    final pageO page;

    LetterOMusicListener(pageO page){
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
