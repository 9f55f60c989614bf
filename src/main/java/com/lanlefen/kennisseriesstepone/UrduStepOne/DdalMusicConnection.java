/*
 * ServiceConnection for PageDdal that stores the bound MusicService on the page when binding
 * completes and clears it on disconnect, so the page's field follows the connection state.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

/**
 * Keeps the page's music service reference in step with the binding for the pause callbacks.
 */
class DdalMusicConnection implements ServiceConnection {

    final PageDdal page;

    DdalMusicConnection(PageDdal page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast expects MusicService to hand back its MusicBinder; any other binder would throw
        // ClassCastException here.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared on disconnect so the null checks skip the gone service.
        page.musicService = null;
    }
}
