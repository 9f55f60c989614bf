/*
 * Stores the MusicService reached through the binder on a pageY page when the binding connects,
 * and clears it when the connection is lost.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PageServiceConnection implements ServiceConnection {
    final pageY page;
    PageServiceConnection(pageY page){
        this.page = page;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService();
    }

    /**
     * Android calls this when the service's process is lost, not on unbindService, so an ordinary
     * unbind leaves the reference set.
     */
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null ;
    }
}
