/*
 * Drives the number pages under Robolectric and checks what a tap, the arrow, the idle timer and
 * the idle prompt do to views, animators, fields and created clips. Each test builds a page
 * through setup, clicks views, then moves the main looper's clock with TestSupport.advance so that
 * delayed posts and fades run. A create listener installed in setUp records the shadow of every
 * MediaPlayer the pages create, so created can search all clips made so far and not only the
 * page's current player. Page fields such as player, firstAnimator, fadeAnimator, step and
 * arrowState are read directly from the same package, so the tests depend on those names.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The number pages PageZero to PageTen: taps, the arrow, the idle pulse and the idle prompt. */
@RunWith(RobolectricTestRunner.class)
public class MathNumberPageTest {
    /** Every clip a page creates, in order. */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** Page, its word for the tracing screen, its numeral, then its three groups. */
    private static final Object[][] PAGES = {
            {PageZero.class, "zero", R.id.zero, R.id.zeroApple, R.id.zeroBag, R.id.zeroShoe},
            {PageOne.class, "one", R.id.one, R.id.oneAeroplane, R.id.oneBird, R.id.oneHouse},
            {PageTwo.class, "two", R.id.two, R.id.twoWomen, R.id.twoBears, R.id.twocars},
            {PageThree.class, "three", R.id.three, R.id.threeBikes, R.id.threeBuildings, R.id.threeCars},
            {PageFour.class, "four", R.id.four, R.id.fourCandles, R.id.fourPlates, R.id.fourGlasses},
            {PageFive.class, "five", R.id.five, R.id.fiveTables, R.id.fiveCups, R.id.fiveStudents},
            {PageSix.class, "six", R.id.six, R.id.sixBags, R.id.sixTomatoes, R.id.sixBottles},
            {PageSeven.class, "seven", R.id.seven, R.id.sevenCups, R.id.sevenSpoons, R.id.sevenForks},
            {PageEight.class, "eight", R.id.eight, R.id.sixTrees, R.id.eight_ducklings, R.id.eightFlowers},
            {PageNine.class, "nine", R.id.nine, R.id.nineShirts, R.id.nineCaps, R.id.nineHangers},
            {PageTen.class, "ten", R.id.ten, R.id.tenApricots, R.id.tenManoges, R.id.tenWindows},
    };

    @Before
    public void setUp() {
        // Must run first in each test: it makes every clip load with a CLIP_MS length and gives
        // pages that bind the MusicService it built.
        TestSupport.setUp();
        // Collects every created player in creation order; the list is per test, because JUnit
        // makes a new instance of the class for each test method.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @SuppressWarnings("unchecked")
    private static AppCompatActivity start(Object[] page) {
        // The unchecked cast relies on column 0 of a PAGES row holding an AppCompatActivity
        // subclass.
        return Robolectric.buildActivity((Class<AppCompatActivity>) page[0]).setup().get();
    }

    /**
     * Linear search over every clip created so far, whichever player it belongs to; false when no
     * player has been created or the list was cleared.
     */
    private boolean created(int clip) {
        for (ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == clip) return true;
        }
        return false;
    }

    @Test
    public void groupTapBouncesPlaysItsClipAndFadesInItsCloud() {
        PageZero page = Robolectric.buildActivity(PageZero.class).setup().get();
        View cloud = page.findViewById(R.id.zeroAppleCloud);
        // The cloud starts fully transparent; the tap must fade it to full alpha within the next
        // 500 ms of looper time.
        assertEquals(0f, cloud.getAlpha(), 0.01f);

        page.findViewById(R.id.zeroApple).performClick();
        assertNotNull(page.findViewById(R.id.zeroApple).getAnimation());
        // page.player holds the clip the tap just started, zero_apple for the apple group.
        assertEquals(R.raw.zero_apple, shadowOf(page.player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.player).getState());
        TestSupport.advance(500);
        assertEquals(1f, cloud.getAlpha(), 0.01f);
    }

    @Test
    public void numeralTappedFirstBouncesAndPlays() {
        PageZero page = Robolectric.buildActivity(PageZero.class).setup().get();
        // The numeral can be tapped before any group and still bounces and speaks its own clip.
        page.findViewById(R.id.zero).performClick();
        assertNotNull(page.findViewById(R.id.zero).getAnimation());
        assertEquals(R.raw.this_is_number_zero, shadowOf(page.player).getSourceResId());
    }

    @Test
    public void arrowPulsesOnlyAfterTheLastTapAndOpensTracingWithTheNumber() {
        PageEight page = Robolectric.buildActivity(PageEight.class).setup().get();
        // Three of the four taps, the numeral and two groups; with one tap left the arrow animator
        // must still be unset.
        for (int id : new int[]{R.id.eight, R.id.sixTrees, R.id.eight_ducklings}) page.findViewById(id).performClick();
        assertEquals(null, page.firstAnimator);

        page.findViewById(R.id.eightFlowers).performClick();
        View arrow = page.findViewById(R.id.arrow);
        // The fourth tap completes the page and puts the arrow's pulse into firstAnimator.
        assertEquals(arrow, page.firstAnimator.getTarget());
        // Each end runs the current animator's end listener, which puts the next fade of the chain
        // into firstAnimator; two ends walk one fade-out and one fade-in and the target must still
        // be the arrow.
        page.firstAnimator.end();
        page.firstAnimator.end();
        assertEquals("fade-out and fade-in chain on", arrow, page.firstAnimator.getTarget());
        assertEquals(0, page.arrowState);

        // The arrow opens the tracing activity and passes the page's word as the activity extra.
        arrow.performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(new ComponentName(page, ExecuteMathWritingActivity.class), next.getComponent());
        assertEquals("eight", next.getStringExtra("activity"));
    }

    @Test
    public void pageZeroArrowPulseChainsThroughItsFadeOutListener() {
        PageZero page = Robolectric.buildActivity(PageZero.class).setup().get();
        // Groups first and the numeral last also completes the page, so the order of the four taps
        // does not matter.
        for (int id : new int[]{R.id.zeroApple, R.id.zeroBag, R.id.zeroShoe, R.id.zero}) page.findViewById(id).performClick();
        View arrow = page.findViewById(R.id.arrow);
        // Ending the fade runs its fade-out listener, which must start the next fade on the arrow;
        // step is expected to read -1 afterwards.
        page.fadeAnimator.end();
        assertEquals(arrow, page.fadeAnimator.getTarget());
        assertEquals(-1, page.step);
    }

    @Test
    public void idleTimerPulsesPageEightGroupsInTurn() {
        PageEight page = Robolectric.buildActivity(PageEight.class).setup().get();
        // onTick is called by hand with a remaining time, so no real countdown runs and each call
        // picks the phase directly.
        PageEightCountdownTimer timer = new PageEightCountdownTimer(page, 23000, 1000);
        // With 16500 ms left the tree group pulses: the two single trees and the group view each
        // get an animator.
        timer.onTick(16500);
        assertEquals(page.findViewById(R.id.treeOne), page.firstAnimator.getTarget());
        assertEquals(page.findViewById(R.id.treeTwo), page.secondAnimator.getTarget());
        assertEquals(page.findViewById(R.id.sixTrees), page.thirdAnimator.getTarget());
        // Ending the third animator counts one finished round of its pulse in thirdStepCount.
        page.thirdAnimator.end();
        assertEquals(1, page.thirdStepCount);

        // With 12500 ms left the pulse is over: all three animators are dropped and the round
        // count goes back to 0.
        timer.onTick(12500);
        assertEquals(null, page.firstAnimator);
        assertEquals(null, page.secondAnimator);
        assertEquals(null, page.thirdAnimator);
        assertEquals(0, page.thirdStepCount);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void idlePromptSpeaksOnlyWhenNotBusy() {
        ShadowChoreographer.setPaused(true);
        // Rows 4, 5 and 9 of PAGES are PageFour, PageFive and PageNine, the pages whose idle
        // prompt is checked here.
        Object[][] prompted = {PAGES[4], PAGES[5], PAGES[9]};
        AppCompatActivity[] pages = new AppCompatActivity[3];
        List<ActivityController<AppCompatActivity>> controllers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            controllers.add(Robolectric.buildActivity((Class<AppCompatActivity>) prompted[i][0]).setup());
            pages[i] = controllers.get(i).get();
        }
        // After 9500 ms idle, a tap on each page's first group (column 3) starts its clip, and 600
        // ms later no prompt may have been created while those clips play.
        TestSupport.advance(9500);
        for (int i = 0; i < 3; i++) pages[i].findViewById((int) prompted[i][3]).performClick();
        TestSupport.advance(600);
        assertFalse("spoke while busy", created(R.raw.click_the_correct_number));

        // Once the clips end the wait runs again; within 11000 ms the three pages must have
        // created three prompts in total.
        TestSupport.advance(11000);
        int prompts = 0;
        for (ShadowMediaPlayer p : players) {
            if (p.getSourceResId() == R.raw.click_the_correct_number) prompts++;
        }
        assertEquals(3, prompts);

        // Home while the prompt plays: its end restarts the wait, but the page is gone.
        ((PageFour) pages[0]).goToIndex(null);
        ((PageFive) pages[1]).goToIndex(null);
        ((PageNine) pages[2]).goToIndex(null);
        // Full teardown after Home; clearing players means any prompt found below was created
        // after the pages were destroyed.
        for (ActivityController<AppCompatActivity> controller : controllers) controller.pause().stop().destroy();
        players.clear();
        // 40000 ms of looper time covers any restarted prompt wait as well as the 23 s timer.
        TestSupport.advance(40000);
        assertFalse("spoke after its page was left", created(R.raw.click_the_correct_number));
        // Nor does the 23 s timer start the arrow's pulse on a page that is gone.
        assertNull(((PageFour) pages[0]).alphaAnimator);
        assertNull(((PageFive) pages[1]).alphaAnimator);
        assertNull(((PageNine) pages[2]).alphaAnimator);
    }
}
