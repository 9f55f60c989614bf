/*
 * Plays the congratulations clip once on a new player, then attaches the page's completion
 * listener to that player so the listener handles it when playback ends.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

import com.lanlefen.kennisseriesstepone.R;

class UrduPopPlaybackRunnable implements Runnable {
    final UrduPop page;

    UrduPopPlaybackRunnable(UrduPop urduPop) {
        page = urduPop;
    }

    @Override
    public void run() {
        MediaPlayer mediaPlayer = MediaPlayer.create(page, R.raw.congratulations_kennis);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(page.completionListener);
    }
}
