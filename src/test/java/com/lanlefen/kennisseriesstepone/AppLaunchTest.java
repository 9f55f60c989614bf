/*
 * Checks that the package's launch intent resolves to MainActivity, then clicks the English, Math
 * and Urdu buttons on that single MainActivity and checks that each click starts the matching
 * welcome screen.
 */
package com.lanlefen.kennisseriesstepone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.lanlefen.kennisseriesstepone.MathStepOne.MathStepOneWelcome;
import com.lanlefen.kennisseriesstepone.UrduStepOne.UrduStepOneWelcome;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app the way the launcher does and opens each course. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchTest {
    private Application app;

    @Before
    public void setUp() {
        // Shared TestSupport set-up runs before the application is fetched for each test.
        TestSupport.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherOpensEachCourseWelcome() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        // The two arrays pair by index: the button at i must start the welcome class at i, and the
        // loop runs over buttons.length.
        int[] buttons = {R.id.english, R.id.math, R.id.urdu};
        Class<?>[] welcomes = {EnglishStepOneWelcome.class, MathStepOneWelcome.class, UrduStepOneWelcome.class};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(new ComponentName(app, welcomes[i]), next.getComponent());
        }
    }
}
