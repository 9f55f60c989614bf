/*
 * SpeechHelper callback for PageThree: it pauses the music service when speech playback starts and
 * calls pause again when it ends, each only if musicService is set.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageThreeSpeechCallback implements SpeechHelper.PlaybackCallback {
    final PageThree page;

    PageThreeSpeechCallback(PageThree pageThree) {
        page = pageThree;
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
