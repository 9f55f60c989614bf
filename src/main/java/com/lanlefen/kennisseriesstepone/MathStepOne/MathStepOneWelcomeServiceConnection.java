/*
 * Fills in the welcome screen's musicService field when the bound MusicService connects and clears
 * it on disconnect. That field is the one the speech callback checks before pausing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class MathStepOneWelcomeServiceConnection implements ServiceConnection {
    final MathStepOneWelcome welcome;

    MathStepOneWelcomeServiceConnection(MathStepOneWelcome localizedMathStepOneWelcome) {
        welcome = localizedMathStepOneWelcome;
    }

    /**
     * The binder must be a MusicService.MusicBinder; any other type makes the cast throw
     * ClassCastException.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        welcome.musicService = ((MusicService.MusicBinder)service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        welcome.musicService = null;
    }
}
