/*
 * Gives PageTwo its MusicService once the binding connects, by casting the binder to
 * MusicService.MusicBinder. It sets the field back to null when the service disconnects, so the
 * page's null checks skip music calls until a connection exists.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageTwoServiceConnection implements ServiceConnection {

    final PageTwo page;

    PageTwoServiceConnection(PageTwo page) {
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
