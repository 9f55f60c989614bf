/*
 * Pauses the Pay page's music service both when speech playback starts and when it ends; while the
 * page holds no service, both callbacks do nothing.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PayMusicController implements SpeechHelper.PlaybackCallback {
    final PagePay page;

    PayMusicController(PagePay pagePay) {
        page = pagePay;
    }

    @Override
    public void onPlaybackStart() {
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
