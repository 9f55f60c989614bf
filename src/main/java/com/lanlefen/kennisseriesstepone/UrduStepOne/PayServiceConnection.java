/*
 * Gives the Pay page its bound music service when binding completes and clears it on disconnect,
 * so the page's music controller skips pausing while no service is held.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PayServiceConnection implements ServiceConnection {
    final PagePay page;

    PayServiceConnection(PagePay pagePay) {
        page = pagePay;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // This cast holds only when the bound service returns a MusicService.MusicBinder.
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
