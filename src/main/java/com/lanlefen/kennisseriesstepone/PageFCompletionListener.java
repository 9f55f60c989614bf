/*
 * Frees the MediaPlayer that reports completion on a pageF screen, stopping and then releasing it
 * so each finished clip gives up its native resources.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class PageFCompletionListener implements MediaPlayer.OnCompletionListener {
    private final pageF page;
    PageFCompletionListener(pageF pageF) {
        this.page = pageF;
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
