/*
 * Stores the MusicService reached through the binder on a PhonicWordU page when the binding
 * connects, and sets it back to null when the connection is lost.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class PhonicWordServiceConnection implements ServiceConnection {

    final PhonicWordU phonicWordPage;
    PhonicWordServiceConnection( PhonicWordU phonicWordPage){
        this.phonicWordPage = phonicWordPage;
    }
    public void onServiceConnected(ComponentName name, IBinder service) {
        MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
        phonicWordPage.musicService = binder.getService();
    }

    /**
     * Android calls this when the service's process dies, not on unbindService, so after an
     * ordinary unbind the page keeps its reference.
     */
    public void onServiceDisconnected(ComponentName name) {
        phonicWordPage.musicService = null ;
    }

}
