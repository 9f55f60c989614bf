package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.PlaybackWatcher;

/**
 * Pauses the bound music service on both start and stop events. While musicService is null, both
 * events are ignored.
 */
class PageSixServiceCallback implements PlaybackWatcher.PlaybackCallback {
    final PageSix page;

    PageSixServiceCallback(PageSix localizedPageSix) {
        page = localizedPageSix;
    }

    @Override
    public void onMusicStart() {
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }

    @Override
    public void onMusicStop() {
        if(page.musicService!=null){
            page.musicService.pause();
        }
    }
}
