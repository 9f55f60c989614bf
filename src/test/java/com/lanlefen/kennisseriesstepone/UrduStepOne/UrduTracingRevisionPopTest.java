/*
 * Follows one letter from tracing to revision to the congratulations popup. Each screen is started
 * with the letter's key in the "activity" extra, and assertOpens checks that the next screen gets
 * the same key. The brush is drawn into a bitmap under native graphics so that the pixels of a
 * drag can be read. A media info provider set in setUp records every clip a player loads in played
 * and gives each clip a length of CLIP_MS, so tests can look for clips by their resource URI
 * through clip().
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/** Tracing an Urdu letter, its revision screen and the popup after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UrduTracingRevisionPopTest {
    private Application app;
    /**
     * Filled in load order by the provider, so the most recent clip is the last entry.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            // Every clip lasts CLIP_MS and is ready with no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(TestSupport.CLIP_MS, 0);
        });
    }

    private DataSource clip(int raw) {
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw);
    }

    private static Intent with(Intent intent, String key) {
        return intent.putExtra("activity", key);
    }

    private <T extends Activity> T start(Class<T> c, String key) {
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(c, with(new Intent(app, c), key)).setup().get();
    }

    private static Button button(View root, String text) {
        // The text is compared as a CharSequence, and the search goes depth first and returns the
        // first match; it returns null when nothing matches, and a later performClick then throws.
        if (root instanceof Button && text.contentEquals(((Button) root).getText())) return (Button) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                Button b = button(((ViewGroup) root).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    private static Button button(Activity a, String text) {
        return button(a.getWindow().getDecorView(), text);
    }

    private void assertOpens(Activity from, Class<?> to, String key) {
        // Reading the intent removes it; null means nothing was started, and the message names
        // both screens.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opens " + to.getSimpleName(), next);
        assertEquals(new ComponentName(app, to), next.getComponent());
        // A null key skips the extra check; the popup's targets are checked without it.
        if (key != null) assertEquals(key, next.getStringExtra("activity"));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same and meta state is 0; the event is recycled after
        // dispatch, because the view has finished with it by then.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Job 2: the finger draws on the brush; start over and next keep the letter. */
    @Test
    public void dragDrawsAndTheButtonsKeepTheLetter() {
        ExecuteUrduWritingActivity w = start(ExecuteUrduWritingActivity.class, "haa");
        UrduWritingBrush brush = w.findViewById(R.id.plainColorBackground);
        // The size check makes sure the drag from x 40 to 180 at y 60 lies inside a laid-out view.
        assertTrue(brush.getWidth() > 200 && brush.getHeight() > 100);
        touch(brush, MotionEvent.ACTION_DOWN, 40, 60);
        touch(brush, MotionEvent.ACTION_MOVE, 180, 60);
        touch(brush, MotionEvent.ACTION_UP, 180, 60);
        Bitmap bitmap = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new Canvas(bitmap));
        // x 110 lies midway along the stroke, so the pixel must be red, while a pixel near the
        // bottom edge stays white.
        assertEquals(Color.RED, bitmap.getPixel(110, 60));
        assertEquals(Color.WHITE, bitmap.getPixel(110, brush.getHeight() - 5));

        button(w, "Start over").performClick();
        // Start over reopens the writing screen with the same key.
        assertOpens(w, ExecuteUrduWritingActivity.class, "haa");
        button(w, "Next").performClick();
        assertOpens(w, UrduRevisionActivity.class, "haa");
    }

    /** nextActivity's other two revision screens: three-word letters, two-word letters and ssay. */
    @Test
    public void nextPicksTheRevisionScreenForTheLetter() {
        ExecuteUrduWritingActivity yay = start(ExecuteUrduWritingActivity.class, "yay");
        button(yay, "Next").performClick();
        // yay leads to UrduRevisionActivityTwo and ssay to UrduRevisionActivityOne, while haa
        // above leads to UrduRevisionActivity.
        assertOpens(yay, UrduRevisionActivityTwo.class, "yay");
        ExecuteUrduWritingActivity ssay = start(ExecuteUrduWritingActivity.class, "ssay");
        button(ssay, "Next").performClick();
        assertOpens(ssay, UrduRevisionActivityOne.class, "ssay");
    }

    /** Job 3: each revision screen bounces the letter and its words in turn with their clips, then opens UrduPop with the key. */
    @Test
    public void revisionsPlayTheirClipsThenOpenThePopWithTheKey() throws InterruptedException {
        UrduRevisionActivity three = start(UrduRevisionActivity.class, "aain");
        UrduRevisionActivityTwo two = start(UrduRevisionActivityTwo.class, "yay");
        UrduRevisionActivityOne one = start(UrduRevisionActivityOne.class, "ssay");
        // Only threads that are still alive are listed, so a thread that has already ended is
        // skipped, and join blocks in real time.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof RevisionSequenceThread || t instanceof UrduRevisionSequenceThread
                    || t instanceof UrduRevisionOneThread) {
                t.join(); // they step every 1.5 s of real time
            }
        }
        // Runs the main-thread work the threads posted, so index and imageView show their final
        // steps.
        shadowOf(Looper.getMainLooper()).idle();
        // The screens stop at 12, 8 and 4, which matches three, two and one words in turn.
        assertEquals(12, three.index);
        assertEquals(8, two.index);
        assertEquals(4, one.index);
        assertEquals(three.findViewById(R.id.three), three.imageView);
        assertEquals(two.findViewById(R.id.two), two.imageView);
        assertEquals(one.findViewById(R.id.one), one.imageView);
        assertTrue(played.contains(clip(R.raw.aain_amarat)));
        assertTrue(played.contains(clip(R.raw.yeh_uniform)));
        assertTrue(played.contains(clip(R.raw.ssay_salabari)));

        // The popups open at different times: the one-word screen by 8 s, the two-word screen by
        // 15 s, and the three-word screen only by 20 s.
        TestSupport.advance(8000);
        assertOpens(one, UrduPop.class, "ssay");
        TestSupport.advance(7000);
        assertOpens(two, UrduPop.class, "yay");
        assertEquals(null, shadowOf(three).getNextStartedActivity());
        TestSupport.advance(5000);
        assertOpens(three, UrduPop.class, "aain");
    }

    /** Job 4: the popup plays its clip; next opens the following letter's page, redo the same one. */
    @Test
    public void popPlaysThenNextAndRedoOpenThePages() {
        UrduPop pop = start(UrduPop.class, "noon");
        // After 500 ms the popup's clip has loaded and is the latest entry in played.
        TestSupport.advance(500);
        assertEquals(clip(R.raw.congratulations_kennis), played.get(played.size() - 1));
        button(pop, "Next").performClick();
        // Next from noon opens the page after it, and Redo from swad opens swad's own page.
        assertOpens(pop, PageWao.class, null);
        assertTrue(pop.isFinishing());

        UrduPop redo = start(UrduPop.class, "swad");
        button(redo, "Redo").performClick();
        assertOpens(redo, PageSuad.class, null);
    }

    /** Next and redo agree along the whole alphabet, and next after the last letter opens the index. */
    @Test
    public void nextFollowsTheAlphabetToTheIndex() {
        // The keys in the order the popup walks them; each key's Redo target is compared with the
        // Next target of the key before it.
        String[] keys = {"alif", "bay", "pay", "tay", "ttay", "say", "jeem", "chay", "hay", "khay", "dal", "ddal",
                "zaal", "ray", "rray", "zay", "ssay", "seen", "sheen", "swad", "zwad", "toay", "zoay", "aain", "ghain",
                "fay", "qaaf", "kaf", "gaf", "laam", "meem", "noon", "wow", "haa", "yay"};
        for (int i = 0; i < keys.length; i++) {
            UrduPop pop = start(UrduPop.class, keys[i]);
            // The handler is called directly with a null view, so it must not use its argument.
            pop.nextToAnonymous(null);
            Intent next = shadowOf(pop).getNextStartedActivity();
            assertNotNull(keys[i], next);
            if (i + 1 == keys.length) {
                assertEquals(IndexingPageUrduStepOne.class.getName(), next.getComponent().getClassName());
            } else {
                // Redo on the next key must open the same page that Next opened, which shows that
                // both agree on the order of the alphabet.
                UrduPop redo = start(UrduPop.class, keys[i + 1]);
                redo.redoToAnonymous(null);
                assertEquals("next after " + keys[i], shadowOf(redo).getNextStartedActivity().getComponent(),
                        next.getComponent());
            }
        }
    }
}
