/*
 * Binds PageOne to MusicService. On connect it stores the service unwrapped from the MusicBinder
 * in page.musicService. On disconnect it nulls that field.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageOneServiceConnection implements ServiceConnection {
    final PageOne page;
    PageOneServiceConnection(PageOne outerInstance) {
        this.page = outerInstance;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns any other binder type.
        MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
        //get service
        page.musicService = binder.getService();
    }

    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
