/*
 * Completion listener for FillColor's sound clips. When a clip ends it stops the player and then
 * releases it, so that MediaPlayer instance cannot be played again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class FillColorCompletionListener implements MediaPlayer.OnCompletionListener {
    final FillColor color;
    FillColorCompletionListener(FillColor outerInstance) {
        this.color = outerInstance;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }
}
