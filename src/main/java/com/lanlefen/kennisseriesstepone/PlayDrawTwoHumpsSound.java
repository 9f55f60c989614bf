/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the up-to-down line with
 * two humps clip. It then starts playback and attaches the activity's shared completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawTwoHumpsSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawTwoHumpsSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.draw_a_line_up_to_down_then_draw_two_humps_so_you_can_jump);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
