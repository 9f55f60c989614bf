/*
 * Stores the bound MusicService on PageEight when the connection is made and sets it back to null
 * when the service disconnects. Any code that reads musicService must allow for null.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageEightServiceConnection implements ServiceConnection {
    final PageEight page;

    PageEightServiceConnection(PageEight localizedPageEight) {
        page = localizedPageEight;
    }
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        page.musicService = ((MusicService.MusicBinder)service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
