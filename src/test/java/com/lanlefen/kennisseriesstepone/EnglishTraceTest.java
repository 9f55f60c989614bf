/*
 * Checks ExecuteWritingActivity opened with a letter in activity_name, reading its current clip
 * from the player field. For f, lets_trace plays by 600 ms and the instruction clip by 2300 ms. A
 * drag builds a path spanning the touched points, Start over reopens the same letter, and Next
 * after the clip has been released opens the revision screen. Next also works before any clip and
 * while one plays. Eleven letters each get a distinct instruction clip that Say again replays.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** Tracing a letter: ExecuteWritingActivity as a letter page's arrow opens it. */
@RunWith(RobolectricTestRunner.class)
public class EnglishTraceTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static ExecuteWritingActivity open(String letter) {
        // The letter travels in the same activity_name extra the letter pages put on their intent.
        Intent intent = new Intent().putExtra("activity_name", letter);
        return Robolectric.buildActivity(ExecuteWritingActivity.class, intent).setup().get();
    }

    /** Clicks the placeholder Button that shows this word (the layouts give buttons no id). */
    static void click(Activity activity, String word) {
        View found = find(activity.getWindow().getDecorView(), word);
        assertTrue("no button " + word, found != null && found.performClick());
    }

    private static View find(View v, String word) {
        // Same depth-first, exact-text search as in EnglishPagesTest; null when no button matches.
        if (v instanceof Button && word.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), word);
                if (f != null) return f;
            }
        return null;
    }

    private static int clip(ExecuteWritingActivity a) {
        return shadowOf(a.player).getSourceResId();
    }

    @Test
    public void traceLetterDrawsPlaysAndMovesOn() throws Exception {
        ExecuteWritingActivity a = open("f");
        // 600 ms then 1700 ms more makes 2300 ms, when the instruction clip has replaced
        // lets_trace.
        TestSupport.advance(600);
        assertEquals(R.raw.lets_trace, clip(a));
        TestSupport.advance(1700);
        assertEquals(R.raw.curve_up_from_starting_point_and_go_down_then_cross_it_from_the_center_point, clip(a));

        PaintPotView pot = a.findViewById(R.id.plainColorBackground);
        // A press at (10, 20) followed by a move to (110, 220).
        pot.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 20, 0));
        pot.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 110, 220, 0));
        // The path field is private, so it is read by reflection.
        java.lang.reflect.Field f = PaintPotView.class.getDeclaredField("path");
        f.setAccessible(true);
        RectF bounds = new RectF();
        ((Path) f.get(pot)).computeBounds(bounds, true);
        // Exact bounds span the two touch points: 100 wide and 200 high.
        assertEquals(new RectF(10, 20, 110, 220), bounds);

        click(a, "Start over");
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(ExecuteWritingActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("f", again.getStringExtra("activity_name"));

        // The arrow, pressed the normal way: after the instruction clip has ended and been released.
        a = open("f");
        // Waits out the 2300 ms lead-in, the length of one clip and 100 ms more, by which point
        // the player has been released and set to null.
        TestSupport.advance(2300 + TestSupport.CLIP_MS + 100);
        assertNull(a.player);
        click(a, "Next");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(EnglishRevisionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("f", next.getStringExtra("activity_name"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void arrowBeforeAnyClipAndWhilePlaying() {
        ExecuteWritingActivity a = open("g");
        // Next before any clip has played still finishes the screen.
        click(a, "Next");
        assertTrue(a.isFinishing());

        a = open("g");
        TestSupport.advance(2300);
        click(a, "Next");
        // Next while the instruction clip plays takes its player to END.
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(a.player).getState());
    }

    /** The eleven letters whose runnable is written here: each plays its own clip, sayAgain the same one. */
    @Test
    public void writtenRunnablesPlayTheClipSayAgainReplays() {
        Set<Integer> clips = new HashSet<>();
        for (String letter : new String[]{"a", "b", "c", "d", "e", "h", "i", "s", "t", "u", "v"}) {
            ExecuteWritingActivity a = open(letter);
            TestSupport.advance(2300);
            int instruction = clip(a);
            // Set.add returns false on a repeat, so each of the eleven letters must have a clip of
            // its own.
            assertTrue(letter, clips.add(instruction));
            click(a, "Say again");
            // Say again must replay the same resource the letter started with.
            assertEquals(letter, instruction, clip(a));
            click(a, "Next");
            // Only u goes to EnglishRevisionActivityTwo; the other ten open
            // EnglishRevisionActivity.
            Class<?> revision = letter.equals("u") ? EnglishRevisionActivityTwo.class : EnglishRevisionActivity.class;
            assertEquals(revision.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
        // None of the eleven letters uses this clip or lets_trace as its instruction.
        assertTrue(!clips.contains(R.raw.draw_a_line_down_and_down_stop_stop_but_touch_the_ground));
        assertTrue(!clips.contains(R.raw.lets_trace));
    }
}
