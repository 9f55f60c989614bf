/*
 * Releases each finished clip for a PhonicWordI page: the MediaPlayer that reports completion is
 * stopped, then released so its native resources are freed.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PhonicWordICompletionListener implements MediaPlayer.OnCompletionListener {
    private final PhonicWordI page;
    PhonicWordICompletionListener(PhonicWordI phonicWordI) {
        this.page = phonicWordI;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if(mediaPlayer!=null)
        {
            mediaPlayer.release();
        }
    }
}
