/*
 * Starts MusicService through its controller and checks that its player plays looping music, that
 * pause stops it and resume restarts it, and that a second start command keeps it playing.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class MusicServiceTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    @Test
    public void startingPlaysLoopingMusicThatPausesAndResumes() {
        ServiceController<MusicService> controller = Robolectric.buildService(MusicService.class, new Intent());
        // create then startCommand follows the order the system uses; the player is read directly
        // from the service.
        MusicService service = controller.create().startCommand(0, 1).get();
        assertTrue(service.player.isPlaying());
        assertTrue(service.player.isLooping());

        service.pause();
        assertFalse(service.player.isPlaying());

        service.resume();
        assertTrue(service.player.isPlaying());
        // A second start, from the next screen, keeps it playing.
        controller.startCommand(0, 2);
        assertTrue(service.player.isPlaying());
    }
}
