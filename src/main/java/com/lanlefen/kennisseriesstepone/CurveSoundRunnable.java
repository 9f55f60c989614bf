/*
 * Plays another spoken writing instruction: creates a MediaPlayer for a raw clip, keeps it in the
 * activity's player field, starts it and attaches the activity's shared completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class CurveSoundRunnable implements Runnable {
    final ExecuteWritingActivity activity;

    CurveSoundRunnable(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.curve_up_from_starting_point_and_go_down_then_cross_it_from_the_center_point);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
