/*
 * Plays one instruction clip for an ExecuteWritingActivity. It creates a player for the raw
 * resource, stores it in the activity's player field, starts it, and passes its completion to the
 * activity's completionListener.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PlaySoundTask implements Runnable{
    final ExecuteWritingActivity activity;

    PlaySoundTask(ExecuteWritingActivity activity){
        this.activity = activity;
    }

    public void run() {
        activity.player = MediaPlayer.create(activity.getApplicationContext(), R.raw.just_like_v_draw_slant_lines_make_it_double_it_looks_fine);
        activity.player.start();
        activity.player.setOnCompletionListener(activity.completionListener);
    }
}
