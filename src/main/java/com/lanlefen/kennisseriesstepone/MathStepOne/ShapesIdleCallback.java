/*
 * Pauses the Shapes page's MusicService both when SpeechHelper playback starts and when it ends,
 * skipping the call while the service is not connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class ShapesIdleCallback implements SpeechHelper.PlaybackCallback {
    final Shapes shapes;
    ShapesIdleCallback(Shapes shapes) { this.shapes = shapes; }

    @Override public void onPlaybackStart() {
        if (shapes.musicService != null) shapes.musicService.pause();
    }

    @Override public void onPlaybackEnd() {
        if (shapes.musicService != null) shapes.musicService.pause();
    }
}
