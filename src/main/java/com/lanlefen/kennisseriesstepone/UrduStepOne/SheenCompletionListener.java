/*
 * Completion listener for Sheen page audio that stops the finished MediaPlayer and then releases
 * it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class SheenCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageSheen page;

    SheenCompletionListener(PageSheen page) {
        this.page = page;
    }

    public void onCompletion(MediaPlayer mp) {

        mp.stop();
        if (mp!=null){
            // After release the player cannot be used again, so the next sound needs a new
            // MediaPlayer.
            mp.release();

        } }
}
