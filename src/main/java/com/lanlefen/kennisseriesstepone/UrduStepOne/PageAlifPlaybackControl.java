/*
 * Pauses the PageAlif background music through the SpeechHelper callbacks both when speech
 * playback starts and when it ends.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageAlifPlaybackControl implements SpeechHelper.PlaybackCallback {
    final PageAlif page;
        PageAlifPlaybackControl(PageAlif page) {
            this.page = page;
        }
        @Override
        public void onPlaybackStart() {
            // The null check skips the call while no music service is bound to the page.
            if (page.musicService!=null)
                page.musicService.pause();
        }

        @Override
        public void onPlaybackEnd() {
            if (page.musicService!=null)
                page.musicService.pause();
        }
    }
