/*
 * Binds ExecuteMathWritingActivity to MusicService. On connect it stores the service from the
 * MusicBinder in activity.musicService. On disconnect it sets the field to null, which
 * ExecuteWritingCallback checks before pausing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class WritingServiceConnection implements ServiceConnection {
    final ExecuteMathWritingActivity activity;
    WritingServiceConnection(ExecuteMathWritingActivity outerInstance) {
        this.activity = outerInstance;
    }

    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service returns a binder of any other
        // type.
        MusicService.MusicBinder binder = (MusicService.MusicBinder)service;
        //get service
        activity.musicService = binder.getService();
    }

    public void onServiceDisconnected(ComponentName name) {
        activity.musicService = null;
    }
}
