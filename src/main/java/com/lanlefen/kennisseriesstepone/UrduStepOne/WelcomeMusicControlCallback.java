/*
 * Pauses the welcome screen's bound music service when SpeechHelper reports that speech playback
 * is starting or ending. Each call is skipped while musicService is null, which is its value until
 * the service has connected.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.SpeechHelper;

class WelcomeMusicControlCallback implements SpeechHelper.PlaybackCallback {
    final UrduStepOneWelcome welcome;

    WelcomeMusicControlCallback( UrduStepOneWelcome welcome)
    {

        this.welcome = welcome;
    }

    @Override
    public void onPlaybackStart()
    {
        if(welcome.musicService != null)
        {
            welcome.musicService.pause();
        }
    }

    @Override
    public void onPlaybackEnd()
    {
        if(welcome.musicService != null)
        {
            welcome.musicService.pause();
        }
    }

}
