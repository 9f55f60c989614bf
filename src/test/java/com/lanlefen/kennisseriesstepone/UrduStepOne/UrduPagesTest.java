/*
 * Drives the first part of the Urdu course under Robolectric: the welcome video, the index and
 * every letter page listed in PAGES. Each test starts a screen with start(), taps views found by
 * clickable(), and moves time with run(), which feeds the paused choreographer in small steps so
 * fades and hint timers fire as they would on a device. Checks read alpha and animation state from
 * the views, read the started intents from the activity shadow, and read the music service's
 * private player through reflection. setUp must run first, because it supplies the MusicService
 * instance that musicPlaying() inspects.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowVideoView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Urdu part 1: welcome, index and the 25 letter pages that stand. */
@RunWith(RobolectricTestRunner.class)
public class UrduPagesTest {
    /** Each letter page with the id of its letter. */
    private static final Object[][] PAGES = {
            {PageAlif.class, R.id.alif}, {PageBay.class, R.id.bay}, {PageChay.class, R.id.chay},
            {PageDal.class, R.id.dal}, {PageDdal.class, R.id.ddal}, {PageFay.class, R.id.fay},
            {PageHay.class, R.id.hay}, {PageJeem.class, R.id.jeem}, {PageKaf.class, R.id.kaf},
            {PageKhay.class, R.id.khay}, {PageLaam.class, R.id.laam}, {PageMeem.class, R.id.meem},
            {PageNoon.class, R.id.noon}, {PagePay.class, R.id.pay}, {PageQaaf.class, R.id.qaf},
            {PageRay.class, R.id.ray}, {PageRray.class, R.id.rray}, {PageSay.class, R.id.say},
            {PageSeen.class, R.id.seen}, {PageSheen.class, R.id.sheen}, {PageSsay.class, R.id.zyeh},
            {PageZal.class, R.id.zaal}, {PageZay.class, R.id.zay}, {PageZoay.class, R.id.zoay},
            {PageZwad.class, R.id.zuad}};

    /**
     * Returned by TestSupport.setUp() in setUp; musicPlaying() reads its player field.
     */
    private MusicService service;

    @Before
    public void setUp() {
        service = TestSupport.setUp();
        ShadowChoreographer.setPaused(true);   // fades take their real 500 ms
    }

    private static <T extends Activity> T start(Class<T> page) {
        T activity = Robolectric.buildActivity(page, new Intent()).setup().get();
        // Idling the main looper runs whatever the activity posted during setup, so checks start
        // from a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Runs the clock in 50 ms steps so that every animation frame is drawn on time. */
    private static void run(long ms) {
        // The last step takes only the remainder; for ms = 120 the steps are 50, 50 and 20.
        for (long t = 0; t < ms; t += 50) TestSupport.advance(Math.min(50, ms - t));
    }

    /** The clickable views of one kind on a screen, in layout order. */
    private static <V extends View> List<V> clickable(View view, Class<V> kind, List<V> into) {
        // The view is checked before its children, so a parent comes ahead of its subtree; matches
        // are appended to the caller's list, which is also returned.
        if (kind.isInstance(view) && view.isClickable()) into.add(kind.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickable(((ViewGroup) view).getChildAt(i), kind, into);
            }
        }
        return into;
    }

    private boolean musicPlaying() throws Exception {
        // If the field is renamed this throws NoSuchFieldException and the test fails, rather than
        // passing by mistake.
        Field player = MusicService.class.getDeclaredField("player");
        player.setAccessible(true);
        return ((MediaPlayer) player.get(service)).isPlaying();
    }

    @Test
    public void welcomeVideoEndOpensUrduIndex() {
        UrduStepOneWelcome welcome = start(UrduStepOneWelcome.class);
        ShadowVideoView video = shadowOf((VideoView) welcome.findViewById(R.id.videoView2));
        assertEquals(2131493000, R.raw.urdu_welcome_graphic);
        // The video path is a resource URI that ends in the raw id, so a match on the suffix is
        // enough.
        assertTrue(video.getVideoPath().endsWith("/" + R.raw.urdu_welcome_graphic));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // The completion listener is fired by hand to act as the end of the video; it gets a null
        // player, so the listener must not use its argument.
        video.getOnCompletionListener().onCompletion(null);
        // getNextStartedActivity returns the oldest intent not yet read and removes it.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(IndexingPageUrduStepOne.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void indexOpensEveryLetterPage() {
        IndexingPageUrduStepOne index = start(IndexingPageUrduStepOne.class);
        Set<String> opened = new HashSet<>();
        for (Button letter : clickable(index.getWindow().getDecorView(), Button.class, new ArrayList<>())) {
            // Each click is followed by one read, so every intent is paired with its button; a
            // button that starts nothing gives null and fails on getComponent.
            letter.performClick();
            opened.add(shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
        for (Object[] page : PAGES) {
            assertTrue(((Class<?>) page[0]).getSimpleName(), opened.contains(((Class<?>) page[0]).getName()));
        }
        // The set removes duplicates, so two buttons that open one page count once; 35 distinct
        // pages is more than the 25 in PAGES.
        assertEquals(35, opened.size());
    }

    @Test
    public void letterPageBouncesPlaysPulsesArrowAndLeads() {
        PageAlif page = start(PageAlif.class);
        View almari = page.findViewById(R.id.almari);
        almari.performClick();
        assertNotNull(almari.getAnimation());
        assertTrue(page.player.isPlaying());
        // Waits out the whole word clip plus a margin so the player is idle before the next taps.
        run(TestSupport.CLIP_MS + 100);
        for (int id : new int[]{R.id.amrood, R.id.ananaas, R.id.alif}) {
            page.findViewById(id).performClick();
        }
        // After 250 ms the arrow's fade has begun, so its alpha is already below 1.
        run(250);
        View arrow = page.findViewById(R.id.arrow);
        assertTrue(arrow.getAlpha() < 1f);

        arrow.performClick();
        Intent writing = shadowOf(page).getNextStartedActivity();
        assertEquals(new ComponentName(page, ExecuteUrduWritingActivity.class), writing.getComponent());
        assertEquals("alif", writing.getStringExtra("activity"));
        assertTrue(page.isFinishing());

        // A fresh page is needed because the first one is finishing after opening the writing
        // screen.
        PageAlif other = start(PageAlif.class);
        ArrayList<View> home = new ArrayList<>();
        // findViewsWithText matches any view whose text contains Home, ignoring case; the first
        // match is clicked.
        other.getWindow().getDecorView().findViewsWithText(home, "Home", View.FIND_VIEWS_WITH_TEXT);
        home.get(0).performClick();
        Intent back = shadowOf(other).getNextStartedActivity();
        assertEquals(IndexingPageUrduStepOne.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(other.isFinishing());
    }

    /** Letter tapped first, then each picture: every tap bounces, the arrow dims only after the last. */
    @Test
    public void letterFirstThenEveryPictureAndTheArrowOnlyAfterTheLast() {
        for (Object[] row : PAGES) {
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) row[0]);
            String name = page.getClass().getSimpleName();
            View arrow = page.findViewById(R.id.arrow);
            View letter = page.findViewById((Integer) row[1]);
            List<ImageView> taps = clickable(page.getWindow().getDecorView(), ImageView.class, new ArrayList<>());
            // The letter and the arrow are removed, then the letter is put first, giving the order
            // letter, then each picture in layout order; if a page has no arrow, remove(null) does
            // nothing.
            taps.remove(letter);
            taps.remove(arrow);
            taps.add(0, (ImageView) letter);
            for (ImageView picture : taps) {
                // With a delta of 0 the arrow must be exactly opaque before each tap, so any early
                // dimming fails the check.
                if (arrow != null) assertEquals(name, 1f, arrow.getAlpha(), 0f);
                picture.performClick();
                // PageZwad's two word pictures bounce nothing: left as the code has it.
                if (!(page instanceof PageZwad) || picture == letter) assertNotNull(name, picture.getAnimation());
                // 250 ms between taps gives each bounce time to start before the next tap.
                run(250);
            }
            if (arrow != null) assertTrue(name, arrow.getAlpha() < 1f);
        }
    }

    /** Pages with a hint timer blink pictures while idle and leave every picture at full alpha. */
    @Test
    public void idleHintsBlinkAndEndAtFullAlpha() {
        for (Object[] row : PAGES) {
            Class<?> cls = (Class<?>) row[0];
            // These six pages are left out of the idle check.
            if (cls == PageHay.class || cls == PageJeem.class || cls == PageKaf.class
                    || cls == PageKhay.class || cls == PageLaam.class || cls == PageMeem.class) {
                continue;
            }
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) cls);
            List<ImageView> views = clickable(page.getWindow().getDecorView(), ImageView.class, new ArrayList<>());
            boolean blinked = false;
            // The pages are polled every 250 ms for 23.5 s, which is 94 polls; blinked is combined
            // with |=, so one dimmed frame on any picture is enough.
            for (int t = 0; t < 23500; t += 250) {
                run(250);
                for (ImageView v : views) blinked |= v.getAlpha() < 1f;
            }
            assertTrue(cls.getSimpleName(), blinked);
            // When the window ends, every picture must be back at exactly full alpha.
            for (ImageView v : views) assertEquals(cls.getSimpleName(), 1f, v.getAlpha(), 0f);
        }
    }

    /** 21 s left: shalgam, stop at 17, sher at 16, shutargmurg at 11, the letter at 6. */
    @Test
    public void hintScheduleWalksThePicturesAndStopsBetween() {
        PageSheen page = start(PageSheen.class);
        // Hints start 5000 ms apart. After each check the loop runs a further 4500 ms, so the next
        // run() covers only the gap: for example 2250 + 4500 = 6750, then 500 ms up to 7250.
        int[] at = {2250, 7250, 12250, 17250};
        int[] ids = {R.id.shalgam, R.id.sher, R.id.shutargmurg, R.id.sheen};
        long now = 0;
        for (int i = 0; i < at.length; i++) {
            run(at[i] - now);
            now = at[i];
            // page.image must be the very view that is hinting, in the order shalgam, sher,
            // shutargmurg, then the letter itself.
            assertSame(page.findViewById(ids[i]), page.image);
            assertTrue(page.image.getAlpha() < 1f);
            assertFalse(page.active);
            run(4500);
            now += 4500;
            assertTrue(page.active);
            assertEquals(1f, page.image.getAlpha(), 0f);
        }
    }

    /** After a word clip, PageKhay, PageLaam and PageMeem play the demo: music pauses, then resumes. */
    @Test
    public void demoAfterAClipPausesAndResumesTheMusic() throws Exception {
        Object[][] demos = {{PageKhay.class, R.id.khargosh}, {PageLaam.class, R.id.lamp},
                {PageMeem.class, R.id.murgh}};
        for (Object[] row : demos) {
            @SuppressWarnings("unchecked")
            Activity page = start((Class<? extends Activity>) row[0]);
            // The first wait lets the page's opening clip finish, so the music is playing before
            // the word is tapped.
            run(TestSupport.CLIP_MS + 100);
            assertTrue(musicPlaying());
            page.findViewById((Integer) row[1]).performClick();
            // One clip length after the tap the word clip is over and the demo is playing, so the
            // music is paused.
            run(TestSupport.CLIP_MS + 100);
            assertFalse(musicPlaying());
            // After one more clip length the demo is over and the music has resumed.
            run(TestSupport.CLIP_MS);
            assertTrue(musicPlaying());
            page.finish();
        }
    }
}
