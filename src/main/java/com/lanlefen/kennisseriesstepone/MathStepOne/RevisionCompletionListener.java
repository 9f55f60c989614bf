/*
 * Completion listener for MathRevisionActivityOne's step sounds. When a clip finishes it stops and
 * releases that player, which frees it before the next step creates a new one.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class RevisionCompletionListener implements MediaPlayer.OnCompletionListener {
    final MathRevisionActivityOne activity;
    RevisionCompletionListener(MathRevisionActivityOne outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        //stop and release
        mediaPlayer.stop();
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }
}
