/*
 * Sets Shapes.musicService from the MusicService binder on connection and back to null on
 * disconnection, so page code null-checks it. The cast needs the binder to be a
 * MusicService.MusicBinder.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class ShapesServiceConnection implements ServiceConnection {
    final Shapes shapes;
    ShapesServiceConnection(Shapes shapes) { this.shapes = shapes; }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        shapes.musicService = ((MusicService.MusicBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        shapes.musicService = null;
    }
}
