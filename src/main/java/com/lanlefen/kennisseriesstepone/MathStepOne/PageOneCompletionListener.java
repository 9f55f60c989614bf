/*
 * Completion listener for PageOne's clips. When a clip ends it stops the MediaPlayer and then
 * releases it, so that instance cannot be used again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageOneCompletionListener implements MediaPlayer.OnCompletionListener{
    final PageOne page;
    PageOneCompletionListener(PageOne outerInstance) {
        this.page = outerInstance;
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
