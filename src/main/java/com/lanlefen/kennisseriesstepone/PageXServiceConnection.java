/*
 * Stores the MusicService obtained from the bound MusicBinder on pageX's musicService field, and
 * sets that field back to null when the connection to the service is lost.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PageXServiceConnection implements ServiceConnection {
    final pageX page;

    PageXServiceConnection(pageX pageX) {
        page = pageX;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        page.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
