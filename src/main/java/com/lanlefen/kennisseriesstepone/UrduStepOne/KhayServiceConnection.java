/*
 * Service connection for the Khay page. When the bind completes it unwraps the MusicService binder
 * and stores the service in page.musicService; on disconnection it sets that field back to null,
 * so page code that uses it checks for null.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class KhayServiceConnection implements ServiceConnection {

    final PageKhay page;

    KhayServiceConnection(PageKhay page) {
        this.page = page;
    }

    //Connect to the service
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        page.musicService = ((MusicService.MusicBinder) service).getService();
    }

    //when unbind service
    public void onServiceDisconnected(ComponentName name) {
        // The platform calls onServiceDisconnected when the service's process is lost, not on a
        // normal unbindService, so clearing the field here stops calls to a service that is no
        // longer there.
        page.musicService = null;

    } }
