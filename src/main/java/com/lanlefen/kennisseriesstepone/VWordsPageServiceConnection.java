/*
 * Keeps the page's musicService in step with the binding: filled from the binder on connect, set
 * to null on disconnect, so it must be null-checked.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class VWordsPageServiceConnection implements ServiceConnection {
    final pageV page;

    VWordsPageServiceConnection(pageV page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Throws ClassCastException if the bound service hands back any binder other than a
        // MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
