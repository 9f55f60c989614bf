/*
 * Pauses the PageHaa background music through the SpeechHelper callbacks both when speech starts
 * and when it ends.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class PageHaaPlaybackControl implements SpeechHelper.PlaybackCallback {
    final PageHaa page;
        PageHaaPlaybackControl(PageHaa page) {
            this.page = page;
        }
        @Override
        public void onPlaybackStart() {
            // page.musicService is null while nothing is bound, so each callback checks before
            // pausing.
            if (page.musicService!=null)
                page.musicService.pause();
        }

        @Override
        public void onPlaybackEnd() {
            if (page.musicService!=null)
                page.musicService.pause();
        }
    }
