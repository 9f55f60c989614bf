/*
 * Pauses the welcome screen's bound music service when speech playback starts and again when it
 * ends, and does nothing while musicService is null.
 */
package com.lanlefen.kennisseriesstepone;

class WelcomeMusicListener implements SpeechHelper.PlaybackCallback {
    final EnglishStepOneWelcome activity;

    WelcomeMusicListener(EnglishStepOneWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStart() {
        if (activity.musicService != null) {
            activity.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (activity.musicService!= null) {
            activity.musicService.pause();
        }
    }
}
