/*
 * Connects a pageW to the music service. On connection it casts the binder to
 * MusicService.MusicBinder and keeps its service in page.musicService. On disconnect it sets that
 * field back to null.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LetterWServiceConnection implements ServiceConnection {
    final pageW page;
    LetterWServiceConnection(pageW page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService=null;
    }
}
