/*
 * Hands the bound MusicService instance to PageGaf and clears it on disconnect, so the page's null
 * checks tell whether the music can be controlled.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class GafServiceConnection implements ServiceConnection {

    final PageGaf page;

    GafServiceConnection(PageGaf target) {
        this.page = target;
    }

    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        // Expects the binder to come from MusicService; any other IBinder type throws
        // ClassCastException here.
        MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
        page.musicService = b.getService();
    }

    public void onServiceDisconnected(ComponentName className) {
        page.musicService = null;
    }
}
