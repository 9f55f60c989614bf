/*
 * ServiceConnection for PageYay that casts the binder to MusicService.MusicBinder and stores its
 * service in page.musicService. It clears the field on disconnect, so YayCallback's null check
 * skips pausing while unbound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class YayMusicConnection implements ServiceConnection {

    final PageYay page;

    YayMusicConnection(PageYay page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
