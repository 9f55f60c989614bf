/*
 * Completion listener for PageSix's clips. Once a clip finishes it stops the MediaPlayer and
 * releases it, so that instance cannot play again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageSixCompletionListener implements MediaPlayer.OnCompletionListener  {
    final PageSix page;
    PageSixCompletionListener(PageSix outerInstance) {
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
