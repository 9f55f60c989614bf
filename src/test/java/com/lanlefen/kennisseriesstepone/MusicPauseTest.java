/*
 * Robolectric tests check that page activities pause and resume the shared MusicService player
 * when audio focus changes, the screen turns off or is unlocked, and the page is left, and that a
 * destroyed page abandons its audio focus and unregisters its screen-off receiver. Each test
 * builds a page with Robolectric.buildActivity, idles the main looper so posted callbacks run,
 * then sends system events and asserts on service.player.isPlaying().
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import com.lanlefen.kennisseriesstepone.UrduStepOne.PageKhay;
import com.lanlefen.kennisseriesstepone.UrduStepOne.PageSeen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The system events SpeechHelper and PageVisibility watch pause a page's background music, and
 * unlocking or coming back to the page brings it back. A page that is left lets go of its watchers.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPauseTest {
    private MusicService service;

    @Before
    public void setUp() {
        // The returned service is the instance the pages are expected to hold; onStartCommand is
        // called directly with start id 1 before any page exists.
        service = TestSupport.setUp();
        service.onStartCommand(new Intent(), 0, 1);
    }

    /**
     * Reads the listener from the most recent focus request recorded by the Robolectric
     * AudioManager shadow, so it belongs to whichever page asked for focus last.
     */
    private static AudioManager.OnAudioFocusChangeListener focusListener() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        return shadowOf(audio).getLastAudioFocusRequest().listener;
    }

    @Test
    public void anotherAppTakingTheAudioFocusPausesThePageMusicAndResumeBringsItBack() {
        pageD page = Robolectric.buildActivity(pageD.class, new Intent()).setup().get();
        // Idling lets posted work such as the service connection callback run, and assertSame
        // checks that the page holds this exact service instance.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(service, page.musicService);
        assertTrue(service.player.isPlaying());

        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(service.player.isPlaying());

        // Calling onResume directly, without the controller, is enough to restart the player, and
        // the permanent AUDIOFOCUS_LOSS then pauses it just like the transient loss.
        page.onResume();
        assertTrue(service.player.isPlaying());
        focusListener().onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.player.isPlaying());
    }

    @Test
    public void leavingAPageGivesBackItsAudioFocus() {
        ActivityController<PageSeen> page = Robolectric.buildActivity(PageSeen.class, new Intent()).setup();
        AudioManager.OnAudioFocusChangeListener listener = focusListener();
        page.pause().stop().destroy();
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // The listener captured while the page was alive must be the same one that is abandoned,
        // not a new instance.
        assertSame(listener, shadowOf(audio).getLastAbandonedAudioFocusListener());
    }

    @Test
    public void screenOffPausesThePageMusicUnlockBringsItBackAndALeftPageStopsWatching() {
        ActivityController<PageB> page = Robolectric.buildActivity(PageB.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.player.isPlaying());

        // The broadcast is only delivered once the main looper idles, hence the idle before each
        // assertion.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.player.isPlaying());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.player.isPlaying());

        page.pause().stop().destroy();
        // No receiver matching SCREEN_OFF remains after destroy, so the page has unregistered it.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent(Intent.ACTION_SCREEN_OFF)));
    }

    @Test
    public void homePausesThePageMusicButMovingToTheNextPageDoesNot() {
        ActivityController<PageKhay> page = Robolectric.buildActivity(PageKhay.class, new Intent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing without finishing stands for pressing Home and must pause the player.
        page.pause();
        assertFalse(service.player.isPlaying());

        page.resume();
        assertTrue(service.player.isPlaying());
        // After finish(), isFinishing() is true during the following pause, so the player keeps
        // playing, as when moving on to the next page.
        page.get().finish();
        page.pause();
        assertTrue(service.player.isPlaying());
    }
}
