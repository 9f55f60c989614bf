/*
 * Keeps PageFour.musicService in step with the MusicService binding: set from the binder on
 * connection, cleared to null on disconnection, so page code must null-check it. The cast needs a
 * MusicService.MusicBinder.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageFourServiceConnection implements ServiceConnection {
    final PageFour pageFour;
    PageFourServiceConnection(PageFour pageFour) { this.pageFour = pageFour; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        pageFour.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        pageFour.musicService = null;
    }
}
