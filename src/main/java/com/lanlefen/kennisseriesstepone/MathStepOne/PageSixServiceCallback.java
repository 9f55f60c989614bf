/*
 * Pauses PageSix's background MusicService when speech playback starts and again when it ends.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageSixServiceCallback implements SpeechHelper.PlaybackCallback {
    final PageSix page;

    PageSixServiceCallback(PageSix localizedPageSix) {
        page = localizedPageSix;
    }

    @Override
    public void onPlaybackStart() {
        // musicService is null before the service connects or after it disconnects; the pause is
        // skipped then.
        if(page.musicService !=null){
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd() {
        if(page.musicService!=null){
            page.musicService.pause();
        }
    }
}
