/*
 * Stores the music service into page.musicService when the binding connects and clears it on
 * disconnect.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageAainServiceConnection
        implements ServiceConnection {

    public void onServiceConnected(ComponentName name, IBinder service) {

        // The cast throws ClassCastException if the bound service returns any binder other than
        // MusicService.MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;

        page.musicService = binder.getService();
    }

    final PageAain page;

    PageAainServiceConnection(PageAain page) {
        this.page = page;
    }

    public void onServiceDisconnected(ComponentName arg0) {
        // Clearing the field lets callers test for null before using the service.
        page.musicService = null;
    }

}
