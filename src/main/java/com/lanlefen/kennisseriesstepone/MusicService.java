/*
 * Owns a single looping MediaPlayer that is created in onCreate and released in onDestroy. pause
 * and resume check isPlaying, so repeated calls from several screens are no-ops and never restart
 * the track from the beginning.
 */
package com.lanlefen.kennisseriesstepone;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * Background music for every screen. Screens both start and bind it: starting begins the looping
 * music, binding hands the screen this instance so it can pause and resume it.
 */
public class MusicService extends Service {
    /**
     * Every client gets the same binder, and so the same service instance.
     */
    private final IBinder binder = new MusicBinder();
    MediaPlayer player;

    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MediaPlayer.create returns null on failure, and setLooping would then throw, so the
        // service would fail to create.
        player = MediaPlayer.create(this, R.raw.background_music);
        player.setLooping(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each screen starts the service again; the music keeps playing from where it is.
        resume();
        // START_STICKY asks the system to recreate the service if it is killed; the intent can
        // then be null, and this method never reads it.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void pause() {
        if (player.isPlaying()) {
            player.pause();
        }
    }

    /** Screens call this in every onResume, paused or not. */
    public void resume() {
        if (!player.isPlaying()) {
            player.start();
        }
    }

    @Override
    public void onDestroy() {
        // After release the player cannot be used again, so pause and resume must not be called
        // once the service is destroyed.
        player.stop();
        player.release();
        super.onDestroy();
    }
}
