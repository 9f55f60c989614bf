/*
 * Passes the bound MusicService to PageZal. On connect it casts the IBinder to
 * MusicService.MusicBinder and stores the service in page.musicService, and on disconnect it
 * clears that field.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

/**
 * Hands PageZal its bound MusicService. The field remains null before connecting and after the
 * service's process dies.
 */
class ZalMusicConnection implements ServiceConnection {

    private final PageZal page;

    ZalMusicConnection(PageZal owner) {
        page = owner;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the binder comes from MusicService in this process; any other binder
        // type would throw ClassCastException.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the field makes PageZal's null checks skip the music calls until the service
        // connects again.
        page.musicService = null;
    }
}
