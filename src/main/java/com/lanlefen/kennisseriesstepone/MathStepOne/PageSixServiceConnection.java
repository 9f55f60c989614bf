/*
 * Sets PageSix's musicService when the bound MusicService connects and clears it on disconnect.
 * The speech callback reads this field and skips pausing while it is null.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageSixServiceConnection implements ServiceConnection {
    final PageSix page;

    PageSixServiceConnection(PageSix localizedPageSix) {
        page = localizedPageSix;
    }
    /**
     * The binder must be a MusicService.MusicBinder, or the cast throws.
     */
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
