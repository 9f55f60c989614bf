/*
 * Speech playback callback for PageDal that pauses the page's musicService both when speech starts
 * and when it ends, and does nothing while musicService is null because no service is bound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class DalCallback implements SpeechHelper.PlaybackCallback {

    final PageDal page;

    DalCallback(PageDal page) {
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
