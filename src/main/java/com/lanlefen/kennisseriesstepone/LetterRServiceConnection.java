/*
 * Hands the bound MusicService to pageR: casts the binder to MusicService.MusicBinder and stores
 * the service in page.musicService. It nulls the field on disconnect, which is why
 * LetterRMusicCallback checks for null before pausing or resuming.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class LetterRServiceConnection implements ServiceConnection {
    final pageR page;

    LetterRServiceConnection(pageR page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        page.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
