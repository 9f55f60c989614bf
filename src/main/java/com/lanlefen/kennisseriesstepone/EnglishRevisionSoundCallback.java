/*
 * Speech-playback callback for EnglishRevisionActivity: both the start and the end of speech pause
 * the activity's music service, and each call is skipped while musicService is null because no
 * service is bound.
 */
package com.lanlefen.kennisseriesstepone;

/* Pauses the background music when speech playback starts */
class EnglishRevisionSoundCallback implements SpeechHelper.PlaybackCallback {

    final EnglishRevisionActivity activity;

    EnglishRevisionSoundCallback(EnglishRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStart() {

        if (activity.musicService != null)
            activity.musicService.pause();
    }

    @Override
    public void onPlaybackEnd() {

        if (activity.musicService != null)
            activity.musicService.pause();
    }
}
