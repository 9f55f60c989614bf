/*
 * Drives the English part through Robolectric as a user would reach it. Helpers build an activity
 * through setup(), find a placeholder Button by its text with a depth-first search of the view
 * tree, and read a MediaPlayer's source resource from its shadow. The tests follow the welcome
 * video to the index, every index button to its letter page, a letter page's taps to the arrow and
 * the tracing screen, the phonic-word chain, pageD's idle pulses, and a letter tapped first on
 * each page. Tests that depend on animation timing pause ShadowChoreographer, so frames advance
 * only as run() moves the clock.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.VideoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

/** English part 1: welcome, index, letter pages and the phonic words, as the launcher reaches them. */
@RunWith(RobolectricTestRunner.class)
public class EnglishPagesTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // layout and click handlers are ready.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the placeholder Button showing this word and returns the screen it started. */
    static Intent click(Activity activity, String word) {
        View button = find(activity.getWindow().getDecorView(), word);
        assertTrue("no button " + word, button != null && button.performClick());
        // Returns null when the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View find(View v, String word) {
        // contentEquals compares the button's CharSequence text with the word directly, so the
        // text must match exactly.
        if (v instanceof Button && word.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Depth-first in child order: the first matching button wins, and null comes back
                // when the tree has none.
                View f = find(((ViewGroup) v).getChildAt(i), word);
                if (f != null) return f;
            }
        return null;
    }

    private static int clip(android.media.MediaPlayer player) {
        // The raw resource id the shadow recorded when the player was created.
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void welcomeVideoEndOpensIndexAndFinishes() {
        EnglishStepOneWelcome welcome = start(EnglishStepOneWelcome.class, new Intent());
        VideoView video = welcome.findViewById(R.id.videoView2);
        // The video's completion listener is called directly with a null player, standing in for
        // the end of playback.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(IndexingPageStepOne.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void indexOpensEveryLetterPageAndThePhonicWords() {
        IndexingPageStepOne index = start(IndexingPageStepOne.class, new Intent());
        for (char c = 'A'; c <= 'Z'; c++) {
            Intent next = click(index, String.valueOf(c));
            // Only B's class is capitalised; for example 'C' gives "pageC" and 'B' gives "PageB".
            String page = c == 'B' ? "PageB" : "page" + c;
            assertEquals(PageB.class.getPackage().getName() + "." + page, next.getComponent().getClassName());
        }
        assertEquals(PhonicWordA.class.getName(), click(index, "Phonic word a").getComponent().getClassName());
    }

    @Test
    public void letterPageTapBouncesAndPlaysAllTapsPulseArrowArrowOpensTracing() {
        pageA page = start(pageA.class, new Intent());
        page.findViewById(R.id.ant).performClick();
        assertNotNull(page.findViewById(R.id.ant).getAnimation());
        assertEquals(R.raw.ant, clip(page.mediaPlayer));
        // One tap leaves the set incomplete, so no arrow fade has started yet.
        assertNull(page.fadeAnimator);

        page.findViewById(R.id.aeroplane).performClick();
        page.findViewById(R.id.apple).performClick();
        // The letter is tapped last, so it completes the set, its clip is the latest one and the
        // fade now targets the arrow.
        page.findViewById(R.id.aalphabet).performClick();
        assertEquals(R.raw.a, clip(page.mediaPlayer));
        assertSame(page.findViewById(R.id.arrow), page.fadeAnimator.getTarget());
        assertTrue(page.fadeAnimator.isStarted());

        page.findViewById(R.id.arrow).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(ExecuteWritingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("a", next.getStringExtra("activity_name"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void phonicWordsChainFromAToUThenMainActivity() {
        Activity screen = start(PhonicWordA.class, new Intent());
        for (Class<?> family : new Class<?>[]{PhonicWordE.class, PhonicWordI.class, PhonicWordO.class, PhonicWordU.class}) {
            screen.findViewById(R.id.arrow).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(family.getName(), next.getComponent().getClassName());
            assertTrue(screen.isFinishing());
            screen = Robolectric.buildActivity((Class<? extends Activity>) family, next).setup().get();
        }
        PhonicWordU last = (PhonicWordU) screen;
        last.findViewById(R.id.bus).performClick();
        assertNotNull(last.findViewById(R.id.bus).getAnimation());

        last.findViewById(R.id.arrow).performClick();
        // The arrow tap starts nothing at once; the main screen starts only after the clock moves
        // 10 ms.
        assertNull(shadowOf(last).getNextStartedActivity());
        TestSupport.advance(10);
        Intent main = shadowOf(last).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(last.leaving);
        assertTrue(last.isFinishing());
    }

    /** 21/16/11/6 s left: one picture pulses; 17/12/7/2 s left: the pulse stops. */
    @Test
    public void idleTimerPulsesEachPictureThenStops() {
        // With the choreographer paused, animation frames run only when the test advances the
        // clock.
        ShadowChoreographer.setPaused(true);
        pageD page = start(pageD.class, new Intent());
        // Clock totals reach 2.1, 6.1, 7.1 and 17.1 s, each just after one of the marks above when
        // the count starts from 23 s: doll pulsing, the pulse stopped, door pulsing, then the
        // letter pulsing.
        run(2100);
        assertSame(page.findViewById(R.id.doll), page.currentView);
        assertTrue(page.fadeAnimator.isRunning());
        run(4000);
        assertTrue(page.started);
        assertNull(page.fadeAnimator);
        run(1000);
        assertEquals(1f, page.findViewById(R.id.doll).getAlpha(), 0.01f);
        assertSame(page.findViewById(R.id.door), page.currentView);
        run(10000);
        assertSame(page.findViewById(R.id.dalphabet), page.currentView);
    }

    /** Tapping the letter before anything else on any page neither crashes nor skips the bounce. */
    @Test
    public void letterTappedFirstBouncesOnEveryPage() throws Exception {
        ShadowChoreographer.setPaused(true);
        for (char c = 'A'; c <= 'Z'; c++) {
            // Builds the class name with the same B exception as the index test.
            Class<?> cls = Class.forName(PageB.class.getPackage().getName() + (c == 'B' ? ".PageB" : ".page" + c));
            Activity page = start((Class<? extends Activity>) cls, new Intent());
            // Calls sayA, sayB and so on reflectively with a null view.
            cls.getMethod("say" + c, View.class).invoke(page, (View) null);
            assertTrue(cls.getSimpleName(), animated(page.getWindow().getDecorView()));
            // Lets this page's frames run for a second before the next page is started.
            run(1000);
        }
    }

    private static boolean animated(View v) {
        // True as soon as any view in the tree holds an Animation, searched depth-first.
        if (v.getAnimation() != null) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (animated(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    /** Runs the clock in 50 ms steps so that every animation frame comes on time. */
    private static void run(long ms) {
        // Rounds up to whole 50 ms steps: 2100 gives 42 steps, and 30 would still give one step of
        // 50.
        for (long t = 0; t < ms; t += 50) TestSupport.advance(50);
    }
}
