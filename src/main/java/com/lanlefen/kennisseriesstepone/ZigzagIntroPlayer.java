/*
 * Runnable that plays another spoken instruction on ExecuteWritingActivity. It builds a
 * MediaPlayer from the application context into the activity's player field, replacing the earlier
 * reference, then starts it and attaches the shared completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class  ZigzagIntroPlayer implements Runnable {
    private final ExecuteWritingActivity activity;
    ZigzagIntroPlayer(ExecuteWritingActivity executeWritingActivity) {
        this.activity = executeWritingActivity;

    }
    @Override
    public void run() {
        activity.player = MediaPlayer.create(  activity.getApplicationContext(),R.raw.make_a_line_up_to_down_draw_a_zigzag_to_make_it_clown);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);     }
}
