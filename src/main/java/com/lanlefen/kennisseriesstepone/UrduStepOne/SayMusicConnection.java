/*
 * ServiceConnection for PageSay that casts the binder to MusicService.MusicBinder and stores its
 * service in page.musicService. It nulls the field on disconnect, so SayCallback's null check
 * skips pausing while unbound.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class SayMusicConnection implements ServiceConnection {

    final PageSay page;

    SayMusicConnection(PageSay page) {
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
