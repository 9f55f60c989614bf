/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the up-to-down
 * curve-and-pickup clip. It then starts the clip and attaches the activity's shared
 * completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayCurvePickupSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayCurvePickupSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.up_to_down_then_go_up_make_a_curve_then_pickup);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
