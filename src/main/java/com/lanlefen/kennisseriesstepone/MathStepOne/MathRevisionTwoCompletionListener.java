/*
 * Stops and releases each media player that finishes playing on the second revision screen, which
 * frees its resources; a released player cannot be started again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class MathRevisionTwoCompletionListener implements MediaPlayer.OnCompletionListener {
    final MathRevisionActivityTwo activity;

    MathRevisionTwoCompletionListener(MathRevisionActivityTwo localizedMathRevisionActivityTwo) {
        activity = localizedMathRevisionActivityTwo;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
