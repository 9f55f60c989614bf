/*
 * Runnable that, when run, creates a fresh player for the letter's drawing-instruction clip from
 * the application context, stores it in the activity and starts it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "u" instruction through the activity's shared player field.
 */
class StartWritingLetterU implements Runnable {
    /**
     * Held so that run() can write the activity's shared player field and reuse its completion
     * listener.
     */
    final ExecuteWritingActivity activity;

    StartWritingLetterU(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.come_up_to_down_and_turn_to_go_up_then_come_down_to_have_a_cup);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
