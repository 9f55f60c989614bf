/*
 * Pauses PageFour's MusicService both when SpeechHelper reports that playback starts and when it
 * ends, and does nothing while the service is not connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageFourIdleCallback implements SpeechHelper.PlaybackCallback {
    final PageFour pageFour;
    PageFourIdleCallback(PageFour pageFour) { this.pageFour = pageFour; }

    @Override public void onPlaybackStart() {
        if (pageFour.musicService != null) pageFour.musicService.pause();
    }

    @Override public void onPlaybackEnd() {
        if (pageFour.musicService != null) pageFour.musicService.pause();
    }
}
