package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Posted by loadLetterPage for "x", 2300 ms after the layout is set.
 */
class XWritingPlayer implements Runnable {
    final ExecuteWritingActivity activity;

    XWritingPlayer(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Replaces the activity's player. The shared completion listener releases this one when it
        // ends.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_slant_line_top_to_bottom_then_cross_the_line_top_to_bottom);
        // Start running recorded audio.
        activity.player.start();
        // This listens to when the audio stops being played, so our app can clean up resources.
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
