/*
 * Passes the bound MusicService to PageZoay and nulls it on disconnect, so a null value there
 * means there is no service to control.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class ZoayServiceConnection implements ServiceConnection {

    final PageZoay page;

    ZoayServiceConnection(PageZoay target) {
        this.page = target;
    }

    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        // Works only with MusicService's MusicBinder; any other binder throws ClassCastException.
        MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
        page.musicService = b.getService();
    }

    public void onServiceDisconnected(ComponentName className) {
        page.musicService = null;
    }
}
