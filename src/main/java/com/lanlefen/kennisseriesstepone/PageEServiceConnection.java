/*
 * Hands a bound MusicService to a pageE screen. On connect the binder is unwrapped into the page's
 * musicService field, and a lost connection sets that field back to null.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PageEServiceConnection implements ServiceConnection {
    private final pageE page;
    PageEServiceConnection(pageE pageE) {
        this.page = pageE;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page. musicService = binder.getService();
    }
    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService=null;
    }
}
