/*
 * A Runnable that builds a fresh MediaPlayer for one spoken writing instruction, stores it in
 * ExecuteWritingActivity.player and starts it, so later player code in the activity acts on this
 * clip.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

/**
 * Plays the "i" instruction through the activity's shared player field.
 */
class ActivitySoundStarter implements Runnable {
    final ExecuteWritingActivity activity;

    ActivitySoundStarter(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This overwrites any earlier player in activity.player. The activity's completion
        // listener handles the end of playback.
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.up_to_down_draw_a_line_then_put_a_dot_to_make_it_shine);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
