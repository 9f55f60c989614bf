/*
 * Plays one spoken writing instruction: it builds a new MediaPlayer, stores it in the activity's
 * player field so the activity controls the current clip, and hands completion to
 * activity.completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "b" instruction through the activity's shared player field.
 */
class ExecuteWritingBearSound implements Runnable {
    final ExecuteWritingActivity activity;

    ExecuteWritingBearSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_up_to_down_cheer_then_make_a_big_belly_of_a_bear);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
