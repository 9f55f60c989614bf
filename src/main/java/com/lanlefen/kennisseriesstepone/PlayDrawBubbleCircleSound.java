/*
 * Run as a task, this replaces activity.player with a new MediaPlayer for the go-around bubble
 * circle clip. It then starts playback and attaches the activity's shared completionListener to
 * that player.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlayDrawBubbleCircleSound implements Runnable {
    final ExecuteWritingActivity activity;

    PlayDrawBubbleCircleSound(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.go_around_and_make_a_circle_you_can_see_through_it_just_like_a_bubble);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
