/*
 * Walks every Urdu letter page from its first tap to the tracing screen, driven by the PAGES table
 * and by resource names resolved at run time. A media info provider records every data source a
 * player opens, so clip can compare the newest opened source with the expected raw clip. Pages
 * name some fields differently, so field reads them by reflection under any of several names. Each
 * page is started by class name from this test's own package.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The ten letter pages of the second Urdu part, from their taps to the tracing screen. */
@RunWith(RobolectricTestRunner.class)
public class UrduLetterPagesTest {
    /** page, key, then id:clip for the letter and each picture. */
    static final String[][] PAGES = {
            {"PageAain", "aain", "aain:aain", "uqaab:aain_uqaab", "aurat:aain_aurat", "amarat:aain_amarat"},
            {"PageGaf", "gaf", "gaf:gaf", "gaye:gaf_gaye", "gulehri:gaf_gulehri", "gadha:gaf_gadha"},
            {"PageGhain", "ghain", "ghain:ghain", "ghubara:ghain_ghubara", "ghuncha:ghain_ghuncha", "ghulail:ghain_ghulail"},
            {"PageHaa", "haa", "haa:haa", "hathi:haa_hathi", "helicopter:haa_helicopter", "hathori:haa_hathori"},
            {"PageSuad", "swad", "suad:suad", "sandooq:suad_sandooq", "sofa:suad_sofa", "surahi:suad_surahi"},
            {"PageTay", "tay", "tay:tay", "tarbooz:tay_tarbooz", "tarazoo:tay_tarazoo", "titli:tay_titli"},
            {"PageToay", "toay", "toay:toay", "talibeIlm:toay_talib_e_ilm", "tifl:toay_tifl", "tota:toay_tota"},
            {"PageTtay", "ttay", "ttay:ttay", "television:ttay_television", "tokri:ttay_tokri", "topi:ttay_topi"},
            {"PageWao", "wow", "wao:wao", "warzish:wao_warzish", "wazan:wao_wazan", "warq:wao_wark"},
            {"PageYay", "yay", "yay:yeh", "yakka:yeh_yakka", "uniform:yeh_uniform"},
    };

    private Application app;
    /**
     * Every opened data source, in order; setUp installs a provider that records them.
     */
    private final List<DataSource> played = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
        // Replaces the provider TestSupport installed, keeping the CLIP_MS length but also
        // recording the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(TestSupport.CLIP_MS, 0);
        });
    }

    private int res(String type, String name) {
        // getIdentifier returns 0 for an unknown name; the assert turns a typo in PAGES into a
        // failure that names the resource.
        int id = app.getResources().getIdentifier(name, type, app.getPackageName());
        assertTrue(type + "/" + name, id != 0);
        return id;
    }

    private DataSource clip(String name) {
        // The expected source for a raw clip is an android.resource URI ending in its numeric id.
        return DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + res("raw", name));
    }

    @SuppressWarnings("unchecked")
    private Activity start(String page) throws ClassNotFoundException {
        // The page name must be a class in this test's package: PageWao becomes the UrduStepOne
        // package name followed by .PageWao.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(getClass().getPackage().getName() + "." + page);
        return Robolectric.buildActivity(c, new Intent(app, c)).setup().get();
    }

    /** A field of the page under whichever name the page uses. */
    private static Object field(Activity a, String... names) throws IllegalAccessException {
        // Tries the names in the given order and returns the first one declared on the page's own
        // class; fields of a superclass are not found.
        for (String name : names) {
            try {
                Field f = a.getClass().getDeclaredField(name);
                f.setAccessible(true);
                return f.get(a);
            } catch (NoSuchFieldException e) {
                // the page uses another of the names
            }
        }
        throw new AssertionError(a.getClass().getSimpleName());
    }

    private static Object blinking(Activity a) throws IllegalAccessException {
        // Some pages keep the hinted picture in currentImage and others in currentView.
        return field(a, "currentImage", "currentView");
    }

    /** Job 1: letter tapped first, the idle hint, every picture, the arrow pulse, then the tracing screen for the key. */
    @Test
    public void eachPageLeadsFromItsTapsToTracingItsLetter() throws Exception {
        for (String[] page : PAGES) {
            Activity a = start(page[0]);
            // Column 2 is the letter, tapped first; later columns are pictures, and PageYay has
            // only two of them, so the loop runs to the row's length.
            for (int i = 2; i < page.length; i++) {
                String[] idClip = page[i].split(":");
                View v = a.findViewById(res("id", idClip[0]));
                v.performClick();
                assertNotNull(page[0] + " bounces " + idClip[0], v.getAnimation());
                assertEquals(page[0] + " plays", clip(idClip[1]), played.get(played.size() - 1));
                // Right after the letter, 1250 ms of idle lets the hint start on the first picture
                // (column 3).
                if (i == 2) {
                    TestSupport.advance(1250);
                    assertEquals(page[0] + " hints the first picture", a.findViewById(res("id", page[3].split(":")[0])), blinking(a));
                }
            }
            View arrow = a.findViewById(R.id.arrow);
            // After the last tap the arrow's fade must have started.
            ObjectAnimator fade = (ObjectAnimator) field(a, "fadeAnimator");
            assertEquals(page[0] + " pulses the arrow", arrow, fade.getTarget());
            assertTrue(fade.isStarted());

            arrow.performClick();
            Intent writing = shadowOf(a).getNextStartedActivity();
            assertEquals(new ComponentName(app, ExecuteUrduWritingActivity.class), writing.getComponent());
            assertEquals(page[1], writing.getStringExtra("activity"));
            // The letter page finishes itself as it hands over.
            assertTrue(a.isFinishing());
            // Building tracing from the same intent checks that the key picks a layout with a
            // tracing background.
            ExecuteUrduWritingActivity tracing = Robolectric.buildActivity(ExecuteUrduWritingActivity.class, writing).setup().get();
            assertNotNull(page[1] + " has a tracing layout", tracing.findViewById(R.id.plainColorBackground));
        }
    }

    /** The hint blinks a picture from second 21 until second 17 stops it opaque, then moves to the next one at 16. */
    @Test
    public void idleHintStopsOnOnePictureAndMovesToTheNext() throws Exception {
        PageWao a = (PageWao) start("PageWao");
        TestSupport.advance(1250); // the blink runs through to the timer's stop
        assertEquals(a.findViewById(R.id.warzish), a.currentImage);
        // The hint is still animating, with the picture left fully opaque.
        assertTrue(a.animating);
        assertEquals(1f, a.currentImage.getAlpha(), 0f);
        // One more second moves the hint on to the second picture.
        TestSupport.advance(1000);
        assertEquals(a.findViewById(R.id.wazan), a.currentImage);
    }
}
