/*
 * Speech playback hook for ExecuteMathWritingActivity. When SpeechHelper reports that playback has
 * started or ended, it pauses the activity's bound music service, but only if that service is
 * connected.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class ExecuteWritingCallback implements SpeechHelper.PlaybackCallback {
    final ExecuteMathWritingActivity activity;
    ExecuteWritingCallback(ExecuteMathWritingActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onPlaybackStart() {
        // musicService stays null until WritingServiceConnection sets it, and it becomes null
        // again after a disconnect, so the check skips pausing in those windows.
        if (activity.musicService != null) {
            activity.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (activity.musicService != null) {
            activity.musicService.pause();
        }
    }
}
