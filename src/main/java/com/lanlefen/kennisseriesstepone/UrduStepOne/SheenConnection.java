/*
 * Passes the bound music service to PageSheen. The binder is cast to MusicService.MusicBinder and
 * its service is stored in page.musicService. That field is cleared on disconnection, so callers
 * must check it for null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class SheenConnection implements ServiceConnection {

    private final PageSheen page;

    SheenConnection(PageSheen activity) {
        page = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Only called when the connection is lost unexpectedly, not on a normal unbind.
        page.musicService = null;
    }
}
