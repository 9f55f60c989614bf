/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the
 * line-down-to-the-ground clip. It then starts playback and attaches the activity's shared
 * completionListener to that player.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawLineDownSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawLineDownSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_line_down_and_down_stop_stop_but_touch_the_ground);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
