/*
 * A Runnable that replaces ExecuteWritingActivity.player with a new MediaPlayer for one
 * instruction clip, starts it and attaches the activity's shared completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "d" instruction through the activity's shared player field.
 */
class ExecuteWritingAlphaSound implements Runnable {
    final ExecuteWritingActivity activity;

    ExecuteWritingAlphaSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.make_an_a_but_go_up_to_the_sky_then_came_down);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
