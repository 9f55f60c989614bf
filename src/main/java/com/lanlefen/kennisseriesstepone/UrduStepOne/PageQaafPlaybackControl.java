package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.PlaybackWatcher;

/**
 * Watched playback pauses the background music on both start and stop. The null check covers an
 * unbound service.
 */
class PageQaafPlaybackControl implements PlaybackWatcher.PlaybackCallback {
    final PageQaaf page;
        PageQaafPlaybackControl(PageQaaf page) {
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
