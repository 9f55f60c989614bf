/*
 * Holds the setup every screen test shares: a media info provider that lets any clip opened by a
 * MediaPlayer load with a CLIP_MS length, and a MusicService registered with bindService so that
 * screens that bind get this real instance. advance moves the main looper's clock, which is how
 * the tests reach delayed posts, timers and fades.
 */
package com.lanlefen.kennisseriesstepone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** What every screen test needs: clips that load, and a MusicService that binding hands over. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Every clip lasts this long under test. */
    public static final int CLIP_MS = 1000;

    /** Makes MediaPlayer.create load every clip and returns the service that bindService delivers. */
    public static MusicService setUp() {
        // Every data source gets the same length, so each clip in a test ends 1000 ms after it
        // starts.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        Application app = RuntimeEnvironment.getApplication();
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        // The binder is taken once, so every bind during the test receives this same service.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MusicService.class), service.onBind(null));
        return service;
    }

    /** Runs the main looper's tasks and timers due within the next ms milliseconds. */
    public static void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
