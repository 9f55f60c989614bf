/*
 * Hands MusicService to a PageFive page. On connect, the binder is cast to
 * MusicService.MusicBinder and its service is stored in page.musicService. When the connection is
 * lost, the field is set back to null, so the page has to null-check it.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageFiveServiceConnection implements ServiceConnection {

    final PageFive page;

    PageFiveServiceConnection(PageFive page) {
        this.page = page;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder iBinder) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) iBinder;
        page.musicService = binder.getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        page.musicService = null;
    }
}
