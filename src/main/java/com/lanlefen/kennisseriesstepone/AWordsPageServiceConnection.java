/*
 * Receives the binding callbacks for pageA's music service and stores the instance in
 * page.musicService, the field that pageA's other helpers check for null before they pause music.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Keeps page.musicService set while the bound service is connected and clears it on disconnect.
 */
class AWordsPageServiceConnection implements ServiceConnection {
    final pageA page;

    AWordsPageServiceConnection(pageA page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Throws ClassCastException if the binder is not a MusicService.MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field makes those null checks skip pausing rather than call a service that
        // has gone.
        page.musicService = null;
    }
}
