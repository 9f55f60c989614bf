/*
 * Checks the Pop screen that opens with a letter in activity_name: 500 ms after setup its only
 * clip is the congratulations one. Next and Redo each finish Pop and start a letter page with
 * FLAG_ACTIVITY_CLEAR_TOP as the only flag: Next goes to the following letter, or to the English
 * index after z, and Redo goes back to the same letter.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The congratulations popup the revision screens open with the letter. */
@RunWith(RobolectricTestRunner.class)
public class EnglishPopTest {
    /**
     * Filled by the create listener with every player's shadow in creation order.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    private Intent press(String letter, String word) {
        Pop pop = Robolectric.buildActivity(Pop.class, new Intent().putExtra("activity_name", letter)).setup().get();
        // EnglishTraceTest.click fails the test if no button shows this word or the click is not
        // handled.
        EnglishTraceTest.click(pop, word);
        assertTrue(pop.isFinishing());
        Intent started = shadowOf(pop).getNextStartedActivity();
        // Comparing the whole flags value checks that no other flag is set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        return started;
    }

    private Object[] clips() {
        return players.stream().map(ShadowMediaPlayer::getSourceResId).toArray();
    }

    @Test
    public void popCongratulatesThenNextAndRedoOpenTheRightPages() {
        // A separate Pop is built just for the clip check, so the players list holds only its
        // clips.
        Robolectric.buildActivity(Pop.class, new Intent().putExtra("activity_name", "a")).setup();
        TestSupport.advance(500);
        assertArrayEquals(new Object[]{R.raw.congratulations_kennis}, clips());

        assertEquals(PageB.class.getName(), press("a", "Next").getComponent().getClassName());
        assertEquals(pageA.class.getName(), press("a", "Redo").getComponent().getClassName());
    }

    @Test
    public void nextAfterZOpensTheEnglishIndex() {
        assertEquals(IndexingPageStepOne.class.getName(), press("z", "Next").getComponent().getClassName());
        assertEquals(pageZ.class.getName(), press("z", "Redo").getComponent().getClassName());
    }
}
