package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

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
    private final List<Integer> clips = new ArrayList<>();
    private final List<Integer> bounced = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> clips.add(shadow.getSourceResId()));
    }

    /**
     * Lets the revision thread (real 1.5 s sleeps) post its steps and notes, after each one, the
     * view the step bounced; returns once all steps have run.
     */
    private void runSteps(android.app.Activity a, int steps) throws InterruptedException {
        long end = System.currentTimeMillis() + steps * 1500 + 5000;
        while (bounced.size() < steps && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            int before = clips.size();
            shadowOf(Looper.getMainLooper()).idle();
            if (clips.size() > before) {
                android.view.View v = a instanceof EnglishRevisionActivity
                        ? ((EnglishRevisionActivity) a).currentImage : ((EnglishRevisionActivityTwo) a).currentImage;
                assertNotNull(v.getAnimation());
                v.clearAnimation();
                bounced.add(v.getId());
            }
        }
    }

    @Test
    public void revisionBouncesAndPlaysInOrderThenOpensPop() throws Exception {
        ActivityController<EnglishRevisionActivity> c = Robolectric.buildActivity(EnglishRevisionActivity.class,
                new Intent().putExtra("activity_name", "b")).setup();
        EnglishRevisionActivity a = c.get();
        runSteps(a, 12);
        int L = R.id.alphabet;
        assertArrayEquals(new Object[]{L, R.id.one, L, R.id.one, L, R.id.two, L, R.id.two, L, R.id.three, L, R.id.three},
                bounced.toArray());
        assertArrayEquals(new Object[]{R.raw.lets_revise, R.raw.b, R.raw.balloon, R.raw.b, R.raw.balloon, R.raw.b,
                R.raw.ball, R.raw.b, R.raw.ball, R.raw.b, R.raw.butterfly, R.raw.b, R.raw.butterfly}, clips.toArray());

        TestSupport.advance(19999);
        assertNull(shadowOf(a).getNextStartedActivity());
        TestSupport.advance(1);
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(Pop.class.getName(), pop.getComponent().getClassName());
        assertEquals("b", pop.getStringExtra("activity_name"));
        c.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mediaPlayer).getState());
    }

    @Test
    public void revisionOfUHasEightStepsAndOpensPopAfter14s() throws Exception {
        ActivityController<EnglishRevisionActivityTwo> c = Robolectric.buildActivity(EnglishRevisionActivityTwo.class,
                new Intent().putExtra("activity_name", "u")).setup();
        EnglishRevisionActivityTwo a = c.get();
        runSteps(a, 8);
        int L = R.id.alphabet;
        assertArrayEquals(new Object[]{L, R.id.one, L, R.id.one, L, R.id.two, L, R.id.two}, bounced.toArray());
        assertArrayEquals(new Object[]{R.raw.lets_revise, R.raw.u, R.raw.umbrella, R.raw.u, R.raw.umbrella,
                R.raw.u, R.raw.uncle, R.raw.u, R.raw.uncle}, clips.toArray());

        TestSupport.advance(13999);
        assertNull(shadowOf(a).getNextStartedActivity());
        TestSupport.advance(1);
        Intent pop = shadowOf(a).getNextStartedActivity();
        assertEquals(Pop.class.getName(), pop.getComponent().getClassName());
        assertEquals("u", pop.getStringExtra("activity_name"));
        c.pause();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(a.mediaPlayer).getState());
    }
}
