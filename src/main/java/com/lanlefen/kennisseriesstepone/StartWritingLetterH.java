/*
 * Runnable that, when run, creates a fresh player for the letter's drawing-instruction clip from
 * the application context, stores it in the activity and starts it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "h" instruction through the activity's shared player field.
 */
class StartWritingLetterH implements Runnable {
    /**
     * Held so that run() can write the activity's shared player field and reuse its completion
     * listener.
     */
    final ExecuteWritingActivity activity;

    StartWritingLetterH(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_tall_line_up_to_down_then_go_up_half_way_and_make_a_hump);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
