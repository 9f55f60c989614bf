package com.lanlefen.kennisseriesstepone;

class PhonicsPageQVisibilityCallback implements PageVisibility.MusicPlaybackListener{
    final pageQ page;

    PhonicsPageQVisibilityCallback(pageQ page) {
        this.page = page;
    }

    @Override
    public void onPageShown(){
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
