/*
 * Links PhonicWordO to MusicService. On connect it takes the service from the binder and stores it
 * in page.musicService, and on disconnect it clears that field, so the page's music calls find
 * null whenever no connection is live.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PhonicWordOServiceConnection implements ServiceConnection {
    final PhonicWordO page;

    PhonicWordOServiceConnection(PhonicWordO page) {
        this.page = page;
    }

    /**
     * Runs on the main thread after bindService connects; until then musicService stays null.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only when the bound service returns a MusicService.MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        //get service
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared on disconnect, so PhonicWordIMusicListener's null check skips pausing while
        // unbound.
        page.musicService = null;
    }
}
