package com.lanlefen.kennisseriesstepone.MathStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
        TestSupport.setUp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @SuppressWarnings("unchecked")
    private static AppCompatActivity start(Object[] page) {
        return Robolectric.buildActivity((Class<AppCompatActivity>) page[0]).setup().get();
    }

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
        assertEquals(0f, cloud.getAlpha(), 0.01f);

        page.findViewById(R.id.zeroApple).performClick();
        TestSupport.advance(500);

        assertNotNull(page.findViewById(R.id.zeroApple).getAnimation());
        assertEquals(R.raw.zero_apple, shadowOf(page.player).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page.player).getState());
        assertEquals(1f, cloud.getAlpha(), 0.01f);
    }

    @Test
    public void numeralTappedFirstBouncesAndPlaysOnEveryPage() {
        for (Object[] p : PAGES) {
            AppCompatActivity page = start(p);
            page.findViewById((int) p[2]).performClick();
            assertNotNull((String) p[1], page.findViewById((int) p[2]).getAnimation());
            assertEquals((String) p[1], ShadowMediaPlayer.State.STARTED, players.get(players.size() - 1).getState());
        }
    }

    @Test
    public void arrowPulsesOnlyAfterTheLastTapAndOpensTracingWithTheNumber() {
        for (Object[] p : PAGES) {
            AppCompatActivity page = start(p);
            View arrow = page.findViewById(R.id.arrow);
            for (int i = 2; i < 5; i++) page.findViewById((int) p[i]).performClick();
            TestSupport.advance(200);
            assertEquals((String) p[1], 1f, arrow.getAlpha(), 0.001f);

            page.findViewById((int) p[5]).performClick();
            TestSupport.advance(500);
            float faded = arrow.getAlpha();
            assertTrue(p[1] + " faded " + faded, faded < 0.5f);
            TestSupport.advance(250);
            assertTrue(p[1] + " pulses back", arrow.getAlpha() > faded + 0.1f);

            arrow.performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(new ComponentName(page, ExecuteMathWritingActivity.class), next.getComponent());
            assertEquals(p[1], next.getStringExtra("activity"));
        }
    }

    @Test
    public void idleTimerPulsesPageEightGroupsInTurn() {
        PageEight page = Robolectric.buildActivity(PageEight.class).setup().get();
        TestSupport.advance(2250);
        assertTrue(page.findViewById(R.id.eight_ducklings).getAlpha() < 1f);

        TestSupport.advance(5000);
        for (int tree : new int[]{R.id.treeOne, R.id.treeTwo, R.id.sixTrees}) {
            assertTrue(page.findViewById(tree).getAlpha() < 1f);
        }
    }

    @Test
    public void idlePromptSpeaksOnlyWhenNotBusy() {
        Object[][] prompted = {PAGES[4], PAGES[5], PAGES[9]};
        for (Object[] p : prompted) {
            players.clear();
            AppCompatActivity page = start(p);
            TestSupport.advance(9500);
            page.findViewById((int) p[3]).performClick();
            TestSupport.advance(600);
            assertFalse(p[1] + " spoke while busy", created(R.raw.click_the_correct_number));

            TestSupport.advance(11000);
            assertTrue(p[1] + " idle prompt", created(R.raw.click_the_correct_number));
        }
    }
}
