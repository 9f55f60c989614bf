/*
 * Routes SpeechHelper's focus-loss reports to PageFay's music service, pausing the music for both
 * a brief and a lasting loss; neither path resumes it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class FayPlaybackCallback implements SpeechHelper.PlaybackCallback {

    final PageFay page;

    FayPlaybackCallback(PageFay page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        // Both triggers simply pause. musicService can be null while the service is not connected,
        // so it is checked first.
        if (page.musicService != null) page.musicService.pause();
    }
    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) page.musicService.pause();
    }
}
