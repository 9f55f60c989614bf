/*
 * Pauses PageMeem's music service both when SpeechHelper playback starts and when it ends. Each
 * call is skipped while musicService is null, which is the case before binding completes or after
 * disconnection.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class MeemCallback implements SpeechHelper.PlaybackCallback {

    private final PageMeem page;

    MeemCallback(PageMeem activity) {
        page = activity;
    }

    @Override
    public void onPlaybackStart() {
        if(page.musicService!=null)
            page.musicService.pause();
    }

    @Override
    public void onPlaybackEnd() {
        if(page.musicService!=null)
            page.musicService.pause();
    }
}
