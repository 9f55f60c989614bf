/*
 * Pauses PageNine's MusicService both when SpeechHelper playback starts and when it ends, skipping
 * the call while the service is not connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageNineIdleCallback implements SpeechHelper.PlaybackCallback {
    final PageNine pageNine;
    PageNineIdleCallback(PageNine pageNine) { this.pageNine = pageNine; }

    @Override public void onPlaybackStart() {
        if (pageNine.musicService != null) pageNine.musicService.pause();
    }

    @Override public void onPlaybackEnd() {
        if (pageNine.musicService != null) pageNine.musicService.pause();
    }
}
