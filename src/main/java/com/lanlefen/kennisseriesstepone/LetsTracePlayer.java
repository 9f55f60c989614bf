/*
 * Runnable that, when run, creates a MediaPlayer for R.raw.lets_trace on the activity, keeps it in
 * activity.player, starts it and attaches activity.completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class LetsTracePlayer implements Runnable {
    final ExecuteWritingActivity activity;

    LetsTracePlayer(ExecuteWritingActivity executeWritingActivity) {
        activity = executeWritingActivity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity, R.raw.lets_trace);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
