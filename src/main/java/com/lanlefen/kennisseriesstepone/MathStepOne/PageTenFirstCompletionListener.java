/*
 * Stops and releases each media player on PageTen once it finishes playing, freeing its resources;
 * the released player cannot be restarted.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageTenFirstCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageTen page;

    PageTenFirstCompletionListener(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        if (mediaPlayer != null) mediaPlayer.release();
    }
}
