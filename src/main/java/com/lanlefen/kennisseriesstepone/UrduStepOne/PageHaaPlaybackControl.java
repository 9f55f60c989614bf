package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.PlaybackWatcher;

/**
 * Watched playback pauses the background music on both start and stop. The null check covers an
 * unbound service.
 */
class PageHaaPlaybackControl implements PlaybackWatcher.PlaybackCallback {
    final PageHaa page;
        PageHaaPlaybackControl(PageHaa page) {
            this.page = page;
        }
        @Override
        public void onPlay() {
            if (page.musicService!=null)
                page.musicService.pause();
        }

        @Override
        public void onStop() {
            if (page.musicService!=null)
                page.musicService.pause();
        }
    }
