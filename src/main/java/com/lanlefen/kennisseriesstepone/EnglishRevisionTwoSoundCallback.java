/*
 * Speech-playback callback for EnglishRevisionActivityTwo: the start and the end of speech both
 * pause the activity's music service, and each call is skipped while musicService is null, that
 * is, before the service is bound or after it disconnects.
 */
package com.lanlefen.kennisseriesstepone;

// Pauses the background music when speech playback starts
class EnglishRevisionTwoSoundCallback implements SpeechHelper.PlaybackCallback {

    final EnglishRevisionActivityTwo activityTwo;

    EnglishRevisionTwoSoundCallback(EnglishRevisionActivityTwo activityTwo) {
        this.activityTwo = activityTwo;
    }

    @Override
    public void onPlaybackStart() {

        if (activityTwo.musicService != null)
            activityTwo.musicService.pause();
    }

    @Override
    public void onPlaybackEnd() {

        if (activityTwo.musicService != null)
            activityTwo.musicService.pause();
    }
}
