/*
 * Checks the tracing screen for numbers and the three counting revision screens after it. The
 * number word travels in the activity extra: with builds such intents, tracing passes the word on
 * to a revision, and navigateTo maps each word to the screen that follows it. Revision one is
 * stepped by sleeping in real time as well as idling the looper, while revisions two and three
 * have their reveal threads stopped first so that the looper clock alone decides when they move
 * on.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Looper;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Tracing a number and the counting revisions. */
@RunWith(RobolectricTestRunner.class)
public class MathWritingRevisionTest {
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    private static Intent with(Class<?> screen, String name) {
        // The screens read their number word from the activity extra.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("activity", name);
    }

    @Test
    public void tracingPlaysPromptDrawsAndMovesOnFromThree() throws Exception {
        ExecuteMathWritingActivity writing = Robolectric.buildActivity(ExecuteMathWritingActivity.class,
                with(ExecuteMathWritingActivity.class, "three")).setup().get();
        // 600 ms of looper time lets the delayed lets_trace prompt start.
        TestSupport.advance(600);
        assertEquals(R.raw.lets_trace, shadowOf(writing.mediaPlayer).getSourceResId());

        // The shared drag must leave a stroke of exactly its span on the tracing background.
        MathShapesColorTest.drag(writing.findViewById(R.id.plainColorBackground));
        assertEquals(new RectF(10, 10, 40, 30), MathShapesColorTest.strokeBounds(writing.findViewById(R.id.plainColorBackground)));

        MathWelcomeIndexTest.clickText(writing, "Next");
        Intent next = shadowOf(writing).getNextStartedActivity();
        // For three, Next goes to the first revision and keeps the word.
        assertEquals(new ComponentName(writing, MathRevisionActivityOne.class), next.getComponent());
        assertEquals("three", next.getStringExtra("activity"));
    }

    @Test
    public void nextActivityFollowsTheNumber() {
        ExecuteMathWritingActivity writing = Robolectric.buildActivity(ExecuteMathWritingActivity.class,
                with(ExecuteMathWritingActivity.class, "one")).setup().get();
        // names and targets pair by index: zero goes to PageTen, six to revision two, nine to
        // revision three and ten back to the index.
        String[] names = {"zero", "one", "two", "four", "five", "six", "seven", "eight", "nine", "ten"};
        Class<?>[] targets = {PageTen.class, PageTwo.class, PageThree.class, PageFive.class, PageSix.class,
                MathRevisionActivityTwo.class, PageEight.class, PageNine.class, MathRevisionActivityThree.class, IndexingPageStepTwo.class};
        for (int i = 0; i < names.length; i++) {
            writing.navigateTo(names[i]);
            assertEquals(names[i], new ComponentName(writing, targets[i]), shadowOf(writing).getNextStartedActivity().getComponent());
        }
        // A word outside the map starts nothing.
        writing.navigateTo("eleven");
        assertNull(shadowOf(writing).getNextStartedActivity());

        // Start over reopens tracing with the word the activity was started with, one, not the
        // last word passed to navigateTo.
        MathWelcomeIndexTest.clickText(writing, "Start over");
        assertEquals("one", shadowOf(writing).getNextStartedActivity().getStringExtra("activity"));
    }

    @Test
    public void revisionOneBouncesAndPlaysInOrderThenOpensPageFour() throws Exception {
        MathRevisionActivityOne revision = Robolectric.buildActivity(MathRevisionActivityOne.class,
                with(MathRevisionActivityOne.class, "three")).setup().get();
        List<Integer> views = new ArrayList<>();
        List<Integer> clips = new ArrayList<>();
        // Steps arrive in real time, so the loop sleeps 50 ms, idles the main looper to run what
        // was posted, and gives up after 30 s.
        long deadline = System.currentTimeMillis() + 30000;
        while (revision.stepIndex < 8 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            int before = revision.stepIndex;
            shadowOf(Looper.getMainLooper()).idle();
            // Each change of stepIndex records that step's image and clip; two steps landing in
            // one idle would record only the later one.
            if (revision.stepIndex != before) {
                views.add(revision.currentImage.getId());
                clips.add(shadowOf(revision.mediaPlayer).getSourceResId());
            }
        }
        // Expected order: the cone, each donut then both donuts, each bee then all three bees.
        assertEquals(List.of(R.id.oneCone, R.id.firstDonut, R.id.secondDonut, R.id.twoDonuts, R.id.firstBee,
                R.id.secondBee, R.id.thirdBee, R.id.oneTwoThreeBees), views);
        assertEquals(List.of(R.raw.one_cone, R.raw.one_revision, R.raw.two_revision, R.raw.two_donuts,
                R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.three_dragon_flies), clips);
        // The last image stays shown while earlier ones are hidden again.
        assertEquals(1f, revision.findViewById(R.id.oneTwoThreeBees).getAlpha(), 0.01f);
        assertEquals(0f, revision.findViewById(R.id.firstDonut).getAlpha(), 0.01f);

        // 18000 ms of looper time reaches the delayed move to PageFour.
        TestSupport.advance(18000);
        assertEquals(new ComponentName(revision, PageFour.class), shadowOf(revision).getNextStartedActivity().getComponent());
    }

    /** Stops a reveal thread: each interrupt skips one step. */
    private static void stopRevealThreads() throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof MathRevisionTwoRevealThread || t instanceof MathRevisionThreeRevealThread) {
                // Interrupts until the thread has exited, sleeping 2 ms between so each interrupt
                // lands on a separate step; getAllStackTraces lists every live thread in the JVM,
                // so threads of all three revisions in the test are caught.
                while (t.isAlive()) {
                    t.interrupt();
                    Thread.sleep(2);
                }
            }
        }
    }

    @Test
    public void revisionsTwoAndThreeOpenTheirNextPageOnlyForTheirNumber() throws Exception {
        Activity two = Robolectric.buildActivity(MathRevisionActivityTwo.class, with(MathRevisionActivityTwo.class, "six")).setup().get();
        Activity three = Robolectric.buildActivity(MathRevisionActivityThree.class, with(MathRevisionActivityThree.class, "nine")).setup().get();
        // Revision two started with five must not move on; only six leads it to PageSeven.
        Activity other = Robolectric.buildActivity(MathRevisionActivityTwo.class, with(MathRevisionActivityTwo.class, "five")).setup().get();
        stopRevealThreads();
        // 40000 ms passes revision two's delay; revision three needs 17000 ms more, 57000 in
        // total, before it opens PageZero.
        TestSupport.advance(40000);
        assertEquals(new ComponentName(two, PageSeven.class), shadowOf(two).getNextStartedActivity().getComponent());
        assertNull(shadowOf(other).getNextStartedActivity());
        TestSupport.advance(17000);
        assertEquals(new ComponentName(three, PageZero.class), shadowOf(three).getNextStartedActivity().getComponent());
    }
}
