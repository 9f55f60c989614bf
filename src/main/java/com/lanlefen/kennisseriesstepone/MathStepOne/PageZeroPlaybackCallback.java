/*
 * Pauses a PageZero page's background music when SpeechHelper reports speech starting, and again
 * when it ends. Both callbacks do nothing while musicService is still null, and neither one
 * resumes the music.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageZeroPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageZero page;

    PageZeroPlaybackCallback(PageZero page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        if(page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if(page.musicService != null) {
            page.musicService.pause();
        }
    }
}
