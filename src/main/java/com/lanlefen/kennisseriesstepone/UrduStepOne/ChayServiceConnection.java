/*
 * Binds a PageChay to MusicService. The binder is cast to MusicService.MusicBinder and its service
 * is kept in musicService; on disconnection musicService is nulled, which the null checks in
 * ChayPlaybackCallback rely on.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class ChayServiceConnection implements ServiceConnection {

    final PageChay chay;

    ChayServiceConnection(PageChay chay) {
        this.chay = chay;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        chay.musicService = binder.getService();
         }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        chay.musicService = null;
    }
}
