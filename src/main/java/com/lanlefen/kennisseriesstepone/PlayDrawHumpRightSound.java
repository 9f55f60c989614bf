/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the up-to-down line with
 * a hump to the right clip. It then starts it and attaches the activity's completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawHumpRightSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawHumpRightSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_line_up_to_down_then_add_a_hump_to_the_right_you_are_so_bright);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
