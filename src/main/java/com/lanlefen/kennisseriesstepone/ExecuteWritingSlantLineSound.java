/*
 * A Runnable that creates a new MediaPlayer for one instruction clip, publishes it in
 * ExecuteWritingActivity.player so the activity works on the current clip, starts it, and then
 * attaches the activity's completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "e" instruction through the activity's shared player field.
 */
class ExecuteWritingSlantLineSound implements Runnable {
    final ExecuteWritingActivity activity;

    ExecuteWritingSlantLineSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_slant_line_left_to_right_then_make_better_c_to_show_you_are_right);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
