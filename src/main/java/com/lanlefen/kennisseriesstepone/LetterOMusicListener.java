package com.lanlefen.kennisseriesstepone;

/**
 * Pauses background music on speech playback events; skipped while no service is bound.
 */
class LetterOMusicListener implements SpeechHelper.PlaybackCallback {
    final pageO page;

    LetterOMusicListener(pageO page){
        this.page = page;
    }

    @Override
    public void onMusicReady() {
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }

    @Override
    public void onMusicChanged() {
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }
}
