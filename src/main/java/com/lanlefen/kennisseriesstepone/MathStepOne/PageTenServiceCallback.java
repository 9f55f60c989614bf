package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.PlaybackWatcher;

/**
 * Pauses the bound music service whether music starts or stops. While musicService is null, both
 * events are ignored.
 */
class PageTenServiceCallback implements PlaybackWatcher.PlaybackCallback {
    final PageTen page;

    PageTenServiceCallback(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    @Override
    public void onMusicStart() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onMusicStop() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
