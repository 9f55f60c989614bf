/*
 * Runnable that plays a spoken instruction on ExecuteWritingActivity. It creates a MediaPlayer
 * with the app context, stores it in the activity's player field, starts it and attaches the
 * activity's completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class WritingIntroPlayer implements Runnable {
    private final ExecuteWritingActivity activity;
    WritingIntroPlayer(ExecuteWritingActivity executeWritingActivity) {
        this.activity = executeWritingActivity;
    }
    @Override
    public void run() {
        activity.player = MediaPlayer.create(  activity.getApplicationContext(),R.raw.draw_a_line_up_to_down_then_a_little_curl_put_a_dot_on_the_top_just_like_circle);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
