/*
 * Plays the congratulations clip with the popup as the context; the player lives only in a local
 * variable, so the popup's completion listener receives it when the clip ends.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;

class CongratulationsSoundRunnable implements Runnable {
    final Pop popup;

    CongratulationsSoundRunnable(Pop popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        MediaPlayer player = MediaPlayer.create(popup, R.raw.congratulations_kennis);
        player.start();
        player.setOnCompletionListener(popup.completionListener);
    }
}
