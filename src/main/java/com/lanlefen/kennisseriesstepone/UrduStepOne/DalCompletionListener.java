/*
 * Stops and then releases the MediaPlayer that has just finished playing, so each player is freed
 * as soon as its clip ends.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class DalCompletionListener implements MediaPlayer.OnCompletionListener {

    final PageDal page;

    DalCompletionListener(PageDal page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) mp.release();
    }
}
