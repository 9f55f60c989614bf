/*
 * Speech playback callback for PageSay that pauses the page's musicService both when speech starts
 * and when it ends, and does nothing while musicService is null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class SayCallback implements SpeechHelper.PlaybackCallback {

    final PageSay page;

    SayCallback(PageSay page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if (page.musicService != null) {
            page.musicService.pause();
        }
    }
}
