/*
 * Pauses PageTen's background MusicService when speech playback starts and again when it ends.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageTenServiceCallback implements SpeechHelper.PlaybackCallback {
    final PageTen page;

    PageTenServiceCallback(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    @Override
    public void onPlaybackStart() {
        // musicService is null before the service connects and after it disconnects; the pause is
        // skipped then.
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
