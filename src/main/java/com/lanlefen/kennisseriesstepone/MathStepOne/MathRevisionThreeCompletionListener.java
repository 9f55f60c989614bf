/*
 * Stops and releases each media player that finishes playing on the third revision screen, which
 * frees its resources; a released player cannot be started again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class MathRevisionThreeCompletionListener implements MediaPlayer.OnCompletionListener {
    final MathRevisionActivityThree activity;

    MathRevisionThreeCompletionListener(MathRevisionActivityThree localizedMathRevisionActivityThree) {
        activity = localizedMathRevisionActivityThree;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
