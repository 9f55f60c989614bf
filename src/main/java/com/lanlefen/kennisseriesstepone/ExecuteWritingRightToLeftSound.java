/*
 * Starts one spoken writing instruction by creating a MediaPlayer from the application context,
 * storing it in activity.player and then starting it, with the end of playback left to the
 * activity's shared completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "a" instruction through the activity's shared player field.
 */
class ExecuteWritingRightToLeftSound implements Runnable {
    final ExecuteWritingActivity activity;

    ExecuteWritingRightToLeftSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.right_to_left_go_around_then_draw_a_line_straight_ahead);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
