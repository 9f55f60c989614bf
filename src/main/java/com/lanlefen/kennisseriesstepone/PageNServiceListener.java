/*
 * SpeechHelper callback for pageN that pauses background music while a playback runs and resumes
 * it afterwards; both calls are skipped while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the music on idle and resumes it on wake.
 */
class PageNServiceListener implements SpeechHelper.PlaybackCallback {
    private final pageN page;
    PageNServiceListener(pageN pageN) {
        this.page = pageN;
    }
    @Override
    public void onPlaybackStart() {
        if(page.musicService!=null)
        {
            page.musicService.pause();}
    }
    @Override
    public void onPlaybackEnd() {
        if(page.musicService!=null)
        {
            page.musicService.resume();
        }
    }
}
