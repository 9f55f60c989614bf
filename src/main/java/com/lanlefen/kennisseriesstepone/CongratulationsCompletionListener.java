/*
 * Stops the MediaPlayer that has just finished its clip and then releases it, freeing the player's
 * resources.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class CongratulationsCompletionListener implements MediaPlayer.OnCompletionListener {
    final Pop popup;

    CongratulationsCompletionListener(Pop popup) {
        this.popup = popup;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) {
            mp.release();
        }
    }
}
