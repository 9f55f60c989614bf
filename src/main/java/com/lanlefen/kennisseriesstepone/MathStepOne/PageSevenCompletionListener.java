/*
 * Completion listener for PageSeven's clips. When a clip ends it stops the finished MediaPlayer
 * and releases it, after which the instance cannot be reused.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageSevenCompletionListener implements MediaPlayer.OnCompletionListener  {
    final PageSeven page;
    PageSevenCompletionListener(PageSeven outerInstance) {
        this.page = outerInstance;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if(mediaPlayer!=null){
            mediaPlayer.release();
        }
    }
}
