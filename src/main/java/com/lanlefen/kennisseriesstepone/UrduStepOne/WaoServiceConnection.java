/*
 * Binds a PageWao to MusicService. The binder is cast to MusicService.MusicBinder and its service
 * is kept in musicService; on disconnection musicService is nulled, which the null checks in
 * WaoPlaybackCallback rely on.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class WaoServiceConnection implements ServiceConnection {

    final PageWao wao;

    WaoServiceConnection(PageWao wao) {
        this.wao = wao;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        wao.musicService = binder.getService();
         }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        wao.musicService = null;
    }
}
