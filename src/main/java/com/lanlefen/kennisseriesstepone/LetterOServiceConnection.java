/*
 * Connects a pageO to the music service. On connection it casts the binder to
 * MusicService.MusicBinder and stores the returned service in page.musicService. On disconnect it
 * sets that field back to null, so callers can test for a bound service.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LetterOServiceConnection implements ServiceConnection {
    final pageO page;

    LetterOServiceConnection(pageO page) {
        this.page = page;
    }

    //connect to the service
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
