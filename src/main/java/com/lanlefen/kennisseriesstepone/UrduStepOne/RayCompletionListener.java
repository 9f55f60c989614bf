/*
 * Frees a MediaPlayer once playback completes by stopping it and then releasing it. After that,
 * the player object cannot be used again.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;

class RayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageRay page;

    RayCompletionListener(PageRay page) {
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
