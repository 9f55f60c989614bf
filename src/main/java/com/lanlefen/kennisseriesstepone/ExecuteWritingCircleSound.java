/*
 * A Runnable that loads one instruction clip into a new MediaPlayer, stores it in
 * ExecuteWritingActivity.player, starts it and registers the activity's completion listener on it.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "c" instruction through the activity's shared player field.
 */
class ExecuteWritingCircleSound implements Runnable {
    final ExecuteWritingActivity activity;

    ExecuteWritingCircleSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.move_to_circle_and_go_down_but_little_bit_up_to_the_ground);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
