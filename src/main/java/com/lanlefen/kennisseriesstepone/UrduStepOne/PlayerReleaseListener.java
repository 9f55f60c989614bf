/*
 * Stops each MediaPlayer when its playback completes, then releases it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

    class PlayerReleaseListener implements MediaPlayer.OnCompletionListener {

    final PageYay yayPage;

    PlayerReleaseListener(PageYay newYayPage){
        this.yayPage  = newYayPage;
    }

    @Override
    public void onCompletion(MediaPlayer player) {

        player.stop();

        if(player!=null) {
            // After release the player cannot be used again.
            player.release();
        }

    }
}
