/*
 * Runnable that, when run, creates a fresh player for the letter's drawing-instruction clip from
 * the application context, stores it in the activity and starts it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "s" instruction through the activity's shared player field.
 */
class StartWritingLetterS implements Runnable {
    /**
     * Held so that run() can write the activity's shared player field and reuse its completion
     * listener.
     */
    final ExecuteWritingActivity activity;

    StartWritingLetterS(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.make_a_small_curl_right_to_left_again_draw_a_curl_left_to_right);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
