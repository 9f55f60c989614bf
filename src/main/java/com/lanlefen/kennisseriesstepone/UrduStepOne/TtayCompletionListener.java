/*
 * Frees a MediaPlayer when its playback completes by stopping it and then releasing it. The
 * released player cannot be started again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class TtayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageTtay page;

    TtayCompletionListener(PageTtay page) {
        this.page = page;
    }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.stop();
        if (mp != null)
        {
            mp.release();
        }

        }
}
