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

/** English part 1: welcome, index, letter pages and the phonic words, as the launcher reaches them. */
@RunWith(RobolectricTestRunner.class)
public class EnglishPagesTest {

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Clicks the placeholder Button showing this word and returns the screen it started. */
    static Intent click(Activity activity, String word) {
        View button = find(activity.getWindow().getDecorView(), word);
        assertTrue("no button " + word, button != null && button.performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View find(View v, String word) {
        if (v instanceof Button && word.contentEquals(((Button) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), word);
                if (f != null) return f;
            }
        return null;
    }

    private static int clip(android.media.MediaPlayer player) {
        return shadowOf(player).getSourceResId();
    }

    @Test
    public void welcomeVideoEndOpensIndexAndFinishes() {
        EnglishStepOneWelcome welcome = start(EnglishStepOneWelcome.class, new Intent());
        VideoView video = welcome.findViewById(R.id.videoView2);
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
        assertNull(page.fadeAnimator);

        page.findViewById(R.id.aeroplane).performClick();
        page.findViewById(R.id.apple).performClick();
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
        for (String word : new String[]{"Phonic word e", "Phonic word i", "Phonic word o", "Phonic word u"}) {
            Intent next = click(screen, word);
            assertTrue(screen.isFinishing());
            screen = Robolectric.buildActivity(
                    (Class<? extends Activity>) classOf(next), next).setup().get();
        }
        PhonicWordU last = (PhonicWordU) screen;
        last.findViewById(R.id.bus).performClick();
        assertNotNull(last.findViewById(R.id.bus).getAnimation());

        assertNull(click(last, "Main activity"));
        TestSupport.advance(10);
        Intent main = shadowOf(last).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(last.leaving);
        assertTrue(last.isFinishing());
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** 21/16/11/6 s left: one picture pulses; 17/12/7/2 s left: the pulse stops. */
    @Test
    public void idleTimerPulsesEachPictureThenStops() {
        pageA page = start(pageA.class, new Intent());
        AWordsPageTimer timer = new AWordsPageTimer(page, 23000, 1000);
        timer.onTick(21400);
        assertSame(page.findViewById(R.id.ant), page.currentView);
        assertTrue(page.fadeAnimator.isStarted());
        timer.onTick(17400);
        assertTrue(page.started);
        assertNull(page.fadeAnimator);
        timer.onTick(16400);
        assertFalse(page.started);
        assertSame(page.findViewById(R.id.apple), page.currentView);
        timer.onTick(6400);
        assertSame(page.findViewById(R.id.aalphabet), page.currentView);
    }

    /** A child may tap the letter before the timer or any picture has set the page's image field. */
    @Test
    public void letterTappedFirstBouncesTheLetter() {
        IndexingPageStepOne index = start(IndexingPageStepOne.class, new Intent());
        for (char c : "BDJKLSTU".toCharArray()) {
            Intent intent = click(index, String.valueOf(c));
            Activity page = Robolectric.buildActivity((Class<? extends Activity>) classOf(intent), intent).setup().get();
            String letter = String.valueOf(c).toLowerCase();
            int id = page.getResources().getIdentifier(letter + "alphabet", "id", page.getPackageName());
            assertTrue("letter " + c, page.findViewById(id).performClick());
            assertNotNull("letter " + c, page.findViewById(id).getAnimation());
        }
    }
}
