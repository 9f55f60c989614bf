package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/* Keeps a reference to the bound music service */
class EnglishRevisionServiceConnection implements ServiceConnection {

    final EnglishRevisionActivity activity;

    EnglishRevisionServiceConnection(EnglishRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {

        // Any binder other than MusicService.MusicBinder fails this cast.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
        //get a reference to the music service
        activity.musicService = binder.getService();

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so EnglishRevisionSoundCallback skips pausing after disconnect.
        activity.musicService = null;
    }
}
