/*
 * Pauses the welcome screen's background MusicService both when speech playback starts and when it
 * ends.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class MathStepOneWelcomeServiceCallback implements SpeechHelper.PlaybackCallback {
    final MathStepOneWelcome welcome;

    MathStepOneWelcomeServiceCallback(MathStepOneWelcome localizedMathStepOneWelcome) {
        welcome = localizedMathStepOneWelcome;
    }
    @Override
    public void onPlaybackStart() {
        // musicService is null until the service connects and again after it disconnects; pausing
        // is skipped then.
        if(welcome.musicService !=null){
            welcome.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if(welcome.musicService!=null){
            welcome.musicService.pause();
        }
    }
}
