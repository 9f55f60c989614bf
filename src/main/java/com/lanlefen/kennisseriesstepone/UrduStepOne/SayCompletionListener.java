/*
 * Frees a MediaPlayer once its sound finishes, first stopping it and then releasing it, so the
 * finished clip gives up its player.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class SayCompletionListener implements MediaPlayer.OnCompletionListener{

    final PageSay say;

    SayCompletionListener(PageSay say) {
        this.say = say;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
