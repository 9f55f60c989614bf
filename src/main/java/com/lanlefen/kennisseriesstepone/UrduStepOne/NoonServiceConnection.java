/*
 * Stores the MusicService reached through the binder on PageNoon and sets it back to null on
 * disconnect, so the page's checks know whether it can pause the music.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class NoonServiceConnection implements ServiceConnection {

    final PageNoon page;

    NoonServiceConnection(PageNoon target) {
        this.page = target;
    }

    public void onServiceConnected(ComponentName className,
                                   IBinder binder) {
        // The cast holds only for a MusicService.MusicBinder; any other binder throws
        // ClassCastException.
        MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
        page.musicService = b.getService();
    }

    public void onServiceDisconnected(ComponentName className) {
        page.musicService = null;
    }
}
