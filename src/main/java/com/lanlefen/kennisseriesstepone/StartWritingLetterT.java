/*
 * Runnable that, when run, creates a fresh player for the letter's drawing-instruction clip from
 * the application context, stores it in the activity and starts it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "t" instruction through the activity's shared player field.
 */
class StartWritingLetterT implements Runnable {
    /**
     * Held so that run() can write the activity's shared player field and reuse its completion
     * listener.
     */
    final ExecuteWritingActivity activity;

    StartWritingLetterT(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.come_down_to_pin_point_then_cross_a_line_at_the_centre_point);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
