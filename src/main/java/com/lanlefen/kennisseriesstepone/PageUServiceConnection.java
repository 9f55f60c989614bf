/*
 * Sets the page's musicService from the MusicBinder when the service connects and clears it to
 * null when the connection drops, so users must null-check it.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PageUServiceConnection implements ServiceConnection {
    final pageU page;

    PageUServiceConnection(pageU page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
