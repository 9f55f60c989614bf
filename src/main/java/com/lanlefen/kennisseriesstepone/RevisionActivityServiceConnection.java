/*
 * Holds the revision activity's link to the music service: musicService is set from the binder on
 * connect and cleared to null on disconnect, so any use must check for null.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class RevisionActivityServiceConnection implements ServiceConnection {
    final EnglishRevisionActivityTwo activity;

    RevisionActivityServiceConnection(EnglishRevisionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Throws ClassCastException if the bound service hands back any binder other than a
        // MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        activity.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.musicService = null;
    }
}
