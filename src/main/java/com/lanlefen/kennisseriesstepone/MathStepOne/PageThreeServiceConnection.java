/*
 * Gives PageThree its MusicService: on connection the binder is cast to MusicService.MusicBinder
 * and its service is stored on the page, and on disconnection the field is cleared so callers that
 * null-check it skip music calls.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lanlefen.kennisseriesstepone.MusicService;

class PageThreeServiceConnection implements ServiceConnection {
    final PageThree page;

    PageThreeServiceConnection(PageThree pageThree) {
        page = pageThree;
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
