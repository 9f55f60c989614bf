/*
 * Sets PageTen's musicService when the bound MusicService connects and clears it on disconnect.
 * Readers of the field, such as the speech callback, must handle null.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageTenServiceConnection implements ServiceConnection {
    final PageTen page;

    PageTenServiceConnection(PageTen localizedPageTen) {
        page = localizedPageTen;
    }

    /**
     * The binder must be a MusicService.MusicBinder, or the cast throws.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        page.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
