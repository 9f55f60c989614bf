package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the music on idle and resumes it on wake.
 */
class PageWServiceListener implements SpeechHelper.PlaybackCallback {
    private final pageW page;
    PageWServiceListener(pageW pageW) {
        this.page = pageW;
    }
    @Override
    public void onPlaybackStart() {
        // Nothing happens before the service has connected.
        if(page.musicService!=null)
        {page.musicService.pause();}
    }
    @Override
    public void onPlaybackEnd() { if(page.musicService!=null)
    {
        page.musicService.resume();
    }
    }
}
