package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Posted by loadLetterPage for "z", 2300 ms after the layout is set.
 */
class ZWritingPlayer implements Runnable {
    final ExecuteWritingActivity activity;

    ZWritingPlayer(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Replaces the activity's player. The shared completion listener releases this one when it
        // ends.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.go_left_to_right_then_slant_down_then_go_left_to_right_to_draw_a_zigzag);
        // Start running recorded audio.
        activity.player.start();
        // This listens to when the audio stops being played, so our app can clean up resources.
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
