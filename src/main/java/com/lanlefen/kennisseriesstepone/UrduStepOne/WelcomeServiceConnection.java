/*
 * Binds the UrduStepOneWelcome screen to MusicService. On connection the binder is cast to
 * MusicService.MusicBinder, a cast that throws if another binder type arrives. Its service is
 * stored in the screen's musicService, and on disconnection that field is set back to null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class WelcomeServiceConnection implements ServiceConnection {

    final UrduStepOneWelcome welcome;

    WelcomeServiceConnection(UrduStepOneWelcome welcome) {
        this.welcome= welcome;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        welcome.musicService = binder.getService();
         }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        welcome.musicService = null;
    }
}
