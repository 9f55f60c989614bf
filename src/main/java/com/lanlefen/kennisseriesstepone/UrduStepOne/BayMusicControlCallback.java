/*
 * Pauses PageBay's bound music service when SpeechHelper reports that speech playback is starting
 * or ending. Each call is skipped while musicService is null, which is its value before connection
 * and after a disconnect.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class BayMusicControlCallback implements SpeechHelper.PlaybackCallback {
    final PageBay page;

    BayMusicControlCallback(PageBay page){this.page = page;}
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
