/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the up-to-down line with
 * a round face clip. It then starts it and attaches the activity's completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawFaceSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawFaceSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_line_up_to_down_add_a_face_to_keep_it_all_round);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
