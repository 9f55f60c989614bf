/*
 * Plays a spoken writing instruction: builds a MediaPlayer from a raw clip with the application
 * context, stores it in the activity's player field, starts it and attaches the activity's
 * completion listener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class CircleSoundRunnable implements Runnable {
    final ExecuteWritingActivity activity;
    CircleSoundRunnable(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.go_all_around_make_a_circle_then_come_down_and_give_a_curl);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
