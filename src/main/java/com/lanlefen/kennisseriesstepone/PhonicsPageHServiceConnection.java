/*
 * Keeps pageH's musicService in step with the bound MusicService: it is set from the binder on
 * connect and reset to null on disconnect.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PhonicsPageHServiceConnection implements ServiceConnection{
    final pageH page;

    PhonicsPageHServiceConnection(pageH page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Assumes the bound service hands back a MusicService.MusicBinder; any other binder type
        // throws ClassCastException here.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService(); //reference to the service
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
