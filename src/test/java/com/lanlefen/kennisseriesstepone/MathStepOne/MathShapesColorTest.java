/*
 * Exercises the Shapes screen and the FillColor colouring screen: each shape tap must bounce its
 * view, start its clip in the activity's player and fade in its cloud, each paint pot must bounce
 * and start its clip, and a finger drag must stroke every part of the house. drag and strokeBounds
 * are shared with the tracing tests, which reuse them on the tracing background. The create
 * listener records every MediaPlayer made, because FillColor's clip is read from the newest
 * created player rather than from a field.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shapes and colouring the house. */
@RunWith(RobolectricTestRunner.class)
public class MathShapesColorTest {
    /**
     * Shadows of all created players, newest last.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** Drags a finger from (10,10) to (40,30) over the view. */
    static void drag(View view) {
        long t = SystemClock.uptimeMillis();
        // All three events share one down time; the move and the up both go to (40,30), so a view
        // that records the touch path spans (10,10) to (40,30).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 40, 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 40, 30, 0));
    }

    /** The bounds of the view's only Path field: what its onDraw strokes. */
    static RectF strokeBounds(View view) throws Exception {
        // Takes the first Path field declared on the view's own class; a view with none fails, and
        // with several the choice follows getDeclaredFields, whose order Java does not fix.
        for (Field f : view.getClass().getDeclaredFields()) {
            if (f.getType() == Path.class) {
                f.setAccessible(true);
                // computeBounds with exact true gives the tight box: a path from (10,10) to
                // (40,30) yields RectF(10,10,40,30).
                RectF bounds = new RectF();
                ((Path) f.get(view)).computeBounds(bounds, true);
                return bounds;
            }
        }
        throw new AssertionError("no path");
    }

    @Test
    public void everyShapeBouncesWithItsClipAndCloud() {
        Shapes shapes = Robolectric.buildActivity(Shapes.class).setup().get();
        // Each row holds the shape id, its cloud id and the clip its tap must start; shapes of one
        // kind share a clip.
        int[][] taps = {
                {R.id.square1, R.id.squareCloud1, R.raw.square}, {R.id.square2, R.id.squareCloud2, R.raw.square},
                {R.id.circle1, R.id.circleCloud1, R.raw.circle}, {R.id.circle2, R.id.circleCloud2, R.raw.circle},
                {R.id.circle3, R.id.circleCloud3, R.raw.circle}, {R.id.rectangle1, R.id.rectangleCloud1, R.raw.rectangle},
                {R.id.rectangle2, R.id.rectangleCloud2, R.raw.rectangle}, {R.id.triangle1, R.id.triangleCloud1, R.raw.triangle},
                {R.id.triangle2, R.id.triangleCloud2, R.raw.triangle}};
        for (int[] tap : taps) {
            shapes.findViewById(tap[0]).performClick();
            assertNotNull(shapes.findViewById(tap[0]).getAnimation());
            assertEquals(tap[2], shadowOf(shapes.player).getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(shapes.player).getState());
            // 500 ms of looper time must bring the shape's cloud to full alpha before the next
            // tap.
            TestSupport.advance(500);
            assertEquals(1f, shapes.findViewById(tap[1]).getAlpha(), 0.01f);
        }
    }

    @Test
    public void potsBounceWithTheirClip() {
        FillColor fill = Robolectric.buildActivity(FillColor.class).setup().get();
        int[][] pots = {{R.id.red, R.raw.selected_red}, {R.id.blue, R.raw.selected_blue},
                {R.id.green, R.raw.selected_green}, {R.id.yellow, R.raw.selected_yellow}};
        for (int[] pot : pots) {
            fill.findViewById(pot[0]).performClick();
            assertNotNull(fill.findViewById(pot[0]).getAnimation());
            // The pot's clip is found as the newest created player, since FillColor's player field
            // is not read here.
            ShadowMediaPlayer last = players.get(players.size() - 1);
            assertEquals(pot[1], last.getSourceResId());
            assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
        }
    }

    @Test
    public void fingerPaintsEveryPartOfTheHouse() throws Exception {
        FillColor fill = Robolectric.buildActivity(FillColor.class).setup().get();
        int[] parts = {R.id.HomeTop, R.id.Stand, R.id.Door, R.id.Window, R.id.Circle, R.id.HomeBody, R.id.DoorHandle};
        for (int part : parts) {
            View view = fill.findViewById(part);
            drag(view);
            // Every house part must stroke exactly the dragged segment, so each part keeps its own
            // Path.
            assertEquals(new RectF(10, 10, 40, 30), strokeBounds(view));
        }
    }

    @Test
    public void startOverRestartsAndNextOpensPageOne() {
        FillColor fill = Robolectric.buildActivity(FillColor.class).setup().get();
        // Start over relaunches FillColor itself, while Next goes on to PageOne.
        MathWelcomeIndexTest.clickText(fill, "Start over");
        assertEquals(new ComponentName(fill, FillColor.class), shadowOf(fill).getNextStartedActivity().getComponent());
        MathWelcomeIndexTest.clickText(fill, "Next");
        assertEquals(new ComponentName(fill, PageOne.class), shadowOf(fill).getNextStartedActivity().getComponent());
    }
}
