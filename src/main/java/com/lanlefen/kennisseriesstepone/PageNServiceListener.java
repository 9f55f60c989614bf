package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the music on both idle and wake.
 */
class PageNServiceListener implements PageVisibility.MusicPlaybackListener {
    private final pageN page;
    PageNServiceListener(pageN pageN) {
        this.page = pageN;
    }
    @Override
    public void onIdle() {
        // Does nothing before the service has connected.
        if(page.musicService!=null)
        {
            page.musicService.pause();}
    }
    @Override
    public void onWake() {
        if(page.musicService!=null)
        {
            page.musicService.pause();
        }
    }
}
