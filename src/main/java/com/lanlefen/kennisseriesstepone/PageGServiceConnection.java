/*
 * Links pageG to the music service binding: on connect the binder is unwrapped and its service
 * stored in page.musicService, and on disconnect the field is cleared, which is what
 * PageGNarratorCallback's null checks test for.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PageGServiceConnection implements ServiceConnection {

    final pageG page;

    PageGServiceConnection(pageG page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {

        // The cast requires the bound service to return a MusicService.MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
        //get a reference to the music service
        page.musicService = binder.getService();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Null after disconnect, so users of musicService must check it first.
        page.musicService = null;
    }
}
