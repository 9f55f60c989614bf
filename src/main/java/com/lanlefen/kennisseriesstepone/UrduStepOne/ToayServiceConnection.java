/*
 * Connects PageToay to the music service. On connect it casts the binder to
 * MusicService.MusicBinder and stores the service in page.musicService. On disconnect it sets that
 * field back to null, so code using musicService must check for null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class ToayServiceConnection implements ServiceConnection {
    final PageToay page;

    ToayServiceConnection(PageToay page) {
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
