/*
 * Stops and releases each finished MediaPlayer, and clears the activity's player field only if it
 * still points at that player.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class WritingCompletionListener implements MediaPlayer.OnCompletionListener {
    final ExecuteWritingActivity activity;

    WritingCompletionListener(ExecuteWritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null)
            mp.release();
        if (activity.player == mp) activity.player = null;
    }
}
