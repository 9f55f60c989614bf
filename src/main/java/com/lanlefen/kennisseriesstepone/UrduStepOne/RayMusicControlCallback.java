/*
 * Pauses PageRay's bound music service when SpeechHelper reports that speech playback is starting
 * or ending. Each call is skipped while musicService is null, which is its value before the
 * connection is made and after a disconnect.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class RayMusicControlCallback implements SpeechHelper.PlaybackCallback {
    final PageRay page;

    RayMusicControlCallback(PageRay page) {
        this.page = page;
    }

    @Override
    public void onPlaybackStart()
    {
        if (page.musicService != null)
        {
            page.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd()
    {
        if (page.musicService != null)
        {
            page.musicService.pause();
        }
    }

}
