/*
 * Plays the lets_trace clip for ExecuteMathWritingActivity. It creates a MediaPlayer from that raw
 * resource, stores it in activity.mediaPlayer, starts it and attaches the activity's completion
 * listener.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

import com.lanlefen.kennisseriesstepone.R;

class TraceSoundStarter implements Runnable {
    final ExecuteMathWritingActivity activity;
    TraceSoundStarter(ExecuteMathWritingActivity outerInstance) {
        this.activity = outerInstance;
    }

    public void run() {
        activity.mediaPlayer = MediaPlayer.create(activity, R.raw.lets_trace);
        activity.mediaPlayer.start();
        // The listener is attached after start(); it stops and releases this player when the clip
        // ends.
        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
    }
}
