/*
 * PageTwo's speech playback callback. It pauses the page's music service both when speech starts
 * and when it ends. While musicService is null, for example before the binding connects, both
 * callbacks do nothing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageTwoCallbackListener implements SpeechHelper.PlaybackCallback {

    final PageTwo page;

    PageTwoCallbackListener(PageTwo page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    };

    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    };

}
