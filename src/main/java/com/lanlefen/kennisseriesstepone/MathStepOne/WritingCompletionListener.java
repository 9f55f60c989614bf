/*
 * Completion listener for ExecuteMathWritingActivity's clips, such as the one TraceSoundStarter
 * plays. When playback finishes it stops the MediaPlayer and then releases it, so that instance
 * cannot be reused.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class WritingCompletionListener implements MediaPlayer.OnCompletionListener  {
    final ExecuteMathWritingActivity activity;
    WritingCompletionListener(ExecuteMathWritingActivity outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }
}
