package com.lanlefen.kennisseriesstepone;

/**
 * Pauses the bound music service on page show and on page hide alike.
 */
class PhonicsPageHVisibilityCallback implements PageVisibility.MusicPlaybackListener{
    final pageH page;

    PhonicsPageHVisibilityCallback(pageH page) {
        this.page = page;
    }

    @Override
    public void onPageShown(){
        // musicService is null until the service connects and again after it disconnects.
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPageHidden(){
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
