/*
 * Speech playback hook for FillColor. At both the start and the end of SpeechHelper playback it
 * pauses FillColor's music service when one is connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class FillColorCallback implements SpeechHelper.PlaybackCallback {
    final FillColor color;
    FillColorCallback(FillColor outerInstance) {
        this.color = outerInstance;
    }

    @Override
    public void onPlaybackStart() {
        // musicService is null before FillColorServiceConnection delivers the service and after a
        // disconnect.
        if (color.musicService != null) {
            color.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (color.musicService != null) {
            color.musicService.pause();
        }
    }
}
