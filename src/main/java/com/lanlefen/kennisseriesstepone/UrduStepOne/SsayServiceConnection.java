/*
 * Gives PageSsay the bound MusicService when the connection is made and nulls it when the service
 * disconnects, so a null value means there is no music service to use.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class SsayServiceConnection implements ServiceConnection {

    final PageSsay page;

    SsayServiceConnection(PageSsay target) {
        this.page = target;
    }

    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        // Throws ClassCastException unless the binder is MusicService's own MusicBinder.
        MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
        page.musicService = b.getService();
    }

    public void onServiceDisconnected(ComponentName className) {
        page.musicService = null;
    }
}
