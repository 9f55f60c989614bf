package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the music on both idle and wake.
 */
class PageWServiceListener implements PageVisibility.MusicPlaybackListener {
    private final pageW page;
    PageWServiceListener(pageW pageW) {
        this.page = pageW;
    }
    @Override
    public void onIdle() {
        // Nothing happens before the service has connected.
        if(page.musicService!=null)
        {page.musicService.pause();}
    }
    @Override
    public void onWake() { if(page.musicService!=null)
    {
        page.musicService.pause();
    }
    }
}
