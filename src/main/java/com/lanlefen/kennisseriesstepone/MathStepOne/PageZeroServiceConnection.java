/*
 * Links PageZero to MusicService: on connection it stores the service taken from the binder in
 * musicService, and on disconnection clears it to null, which page code checks before pausing or
 * resuming.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageZeroServiceConnection implements ServiceConnection {
    final PageZero zeroPage;
    PageZeroServiceConnection(PageZero zeroPage) { this.zeroPage = zeroPage; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        zeroPage.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        zeroPage.musicService = null;
    }
}
