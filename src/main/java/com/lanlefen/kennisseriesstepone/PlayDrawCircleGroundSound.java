/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the right-to-left circle
 * down-to-the-ground clip. It then starts playback and attaches the activity's shared
 * completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawCircleGroundSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawCircleGroundSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.go_right_to_left_and_draw_a_circle_come_straight_to_the_ground_and_then_up_a_little);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
