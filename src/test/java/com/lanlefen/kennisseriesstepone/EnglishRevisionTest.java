/*
 * Runs both revision screens through Robolectric while a create listener records every
 * MediaPlayer. runSteps polls with real sleeps, idles the main looper and treats each new
 * bounceAnimation object as one step, recording the id of the view it ran on. The tests compare
 * the bounce order, which alternates the letter with each picture shown twice, and the clip order
 * with background music filtered out. They then check that Pop starts only after the Robolectric
 * clock moves on, and that pausing leaves the last player in END.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** Revising a letter: the screen ExecuteWritingActivity's arrow opens, up to the popup. */
@RunWith(RobolectricTestRunner.class)
public class EnglishRevisionTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * View ids in bounce order, one per new Animation object seen.
     */
    private final List<Integer> bounced = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /**
     * Lets the revision thread (real 1.5 s sleeps) post its steps and notes, after each one, the
     * view the step bounced (each step loads a new bounce); returns once all steps have run.
     */
    private void runSteps(android.app.Activity a, int steps) throws InterruptedException {
        // Real-time limit: 12 steps give 12 × 1500 + 5000 = 23000 ms, after which the loop ends
        // even if steps are missing.
        long end = System.currentTimeMillis() + steps * 1500 + 5000;
        Animation last = null;
        while (bounced.size() < steps && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Runs whatever the revision thread has posted to the main thread since the last poll.
            shadowOf(Looper.getMainLooper()).idle();
            boolean one = a instanceof EnglishRevisionActivity;
            Animation bounce = one ? ((EnglishRevisionActivity) a).bounceAnimation : ((EnglishRevisionActivityTwo) a).bounceAnimation;
            // Compares references, so the same Animation seen on several polls counts once.
            if (bounce != last) {
                View v = one ? ((EnglishRevisionActivity) a).currentImage : ((EnglishRevisionActivityTwo) a).currentImage;
                assertTrue(bounce.hasStarted()); // run on v, whose draw has already played it
                bounced.add(v.getId());
                last = bounce;
            }
        }
    }

    private Object[] clips() {
        return players.stream().map(ShadowMediaPlayer::getSourceResId)
                .filter(id -> id != R.raw.background_music).toArray();
    }

    @Test
    public void revisionBouncesAndPlaysInOrderThenOpensPop() throws Exception {
        ActivityController<EnglishRevisionActivity> c = Robolectric.buildActivity(EnglishRevisionActivity.class,
                new Intent().putExtra("activity_name", "b")).setup();
        EnglishRevisionActivity a = c.get();
        runSteps(a, 12);
        int L = R.id.alphabet;
        // Twelve bounces for b: the letter, then one picture, each picture appearing twice.
        assertArrayEquals(new Object[]{L, R.id.one, L, R.id.one, L, R.id.two, L, R.id.two, L, R.id.three, L, R.id.three},
                bounced.toArray());
        // Thirteen clips: lets_revise first, then the letter clip before each picture's clip.
        assertArrayEquals(new Object[]{R.raw.lets_revise, R.raw.b, R.raw.balloon, R.raw.b, R.raw.balloon, R.raw.b,
                R.raw.ball, R.raw.b, R.raw.ball, R.raw.b, R.raw.butterfly, R.raw.b, R.raw.butterfly}, clips());

        assertNull(shadowOf(a).getNextStartedActivity()); // the steps end before Pop is due
        // Moves the Robolectric clock 20000 ms; the real sleeps in runSteps do not advance it.
        TestSupport.advance(20000);
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(Pop.class.getName(), pop.getComponent().getClassName());
        assertEquals("b", pop.getStringExtra("activity_name"));
        MediaPlayer last = a.mediaPlayer;
        c.pause();
        // Pausing takes the last player to END, the state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }

    @Test
    public void revisionOfUHasEightStepsAndOpensPopAfter14s() throws Exception {
        ActivityController<EnglishRevisionActivityTwo> c = Robolectric.buildActivity(EnglishRevisionActivityTwo.class,
                new Intent().putExtra("activity_name", "u")).setup();
        c.pause().resume(); // left and back before the first step has made a player
        EnglishRevisionActivityTwo a = c.get();
        // U has eight steps, two pictures of two rounds each.
        runSteps(a, 8);
        int L = R.id.alphabet;
        assertArrayEquals(new Object[]{L, R.id.one, L, R.id.one, L, R.id.two, L, R.id.two}, bounced.toArray());
        // Nine clips: lets_revise, then four letter and picture pairs.
        assertArrayEquals(new Object[]{R.raw.lets_revise, R.raw.u, R.raw.umbrella, R.raw.u, R.raw.umbrella,
                R.raw.u, R.raw.uncle, R.raw.u, R.raw.uncle}, clips());

        assertNull(shadowOf(a).getNextStartedActivity()); // the steps end before Pop is due
        TestSupport.advance(14000);
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(Pop.class.getName(), pop.getComponent().getClassName());
        assertEquals("u", pop.getStringExtra("activity_name"));
        MediaPlayer last = a.mediaPlayer;
        c.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
    }
}
