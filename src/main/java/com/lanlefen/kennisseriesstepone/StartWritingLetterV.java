/*
 * Runnable that, when run, creates a fresh player for the letter's drawing-instruction clip from
 * the application context, stores it in the activity and starts it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "v" instruction through the activity's shared player field.
 */
class StartWritingLetterV implements Runnable {
    /**
     * Held so that run() can write the activity's shared player field and reuse its completion
     * listener.
     */
    final ExecuteWritingActivity activity;

    StartWritingLetterV(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_slant_line_up_to_down_then_do_the_same_down_to_up);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
