/*
 * Checks that the Math welcome screen plays its video and hands over to the Math index when the
 * video completes or Next is tapped, that two literal resource ids still name the welcome videos,
 * and that every index entry opens its page. clickText finds a view by its visible text anywhere
 * in the window's decor view and clicks it; the other Math tests reuse it for their Next and Start
 * over buttons.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.view.View;
import android.widget.VideoView;

import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Math welcome video and the Math index. */
@RunWith(RobolectricTestRunner.class)
public class MathWelcomeIndexTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    static void clickText(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Fails unless exactly one view carries the text, so a label shared by two views makes the
        // test fail instead of clicking one of them.
        assertEquals(text, 1, found.size());
        found.get(0).performClick();
    }

    @Test
    public void welcomeVideoEndOpensMathIndexAndFinishes() {
        MathStepOneWelcome welcome = Robolectric.buildActivity(MathStepOneWelcome.class).setup().get();
        VideoView video = welcome.findViewById(R.id.mathStepOne);
        // The video path must end with a slash followed by the numeric id of the welcome video.
        assertTrue(shadowOf(video).getVideoPath().endsWith("/" + R.raw.math_welcome_graphic));

        // Completion is fired by hand with a null player, so the listener must not use its
        // argument.
        shadowOf(video).getOnCompletionListener().onCompletion(null);

        assertEquals(new ComponentName(app, IndexingPageStepTwo.class),
                shadowOf(welcome).getNextStartedActivity().getComponent());
        // The welcome screen finishes itself as it hands over to the index.
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void welcomeNextButtonOpensMathIndex() {
        MathStepOneWelcome welcome = Robolectric.buildActivity(MathStepOneWelcome.class).setup().get();
        clickText(welcome, "Next");
        assertEquals(new ComponentName(app, IndexingPageStepTwo.class),
                shadowOf(welcome).getNextStartedActivity().getComponent());
    }

    @Test
    public void pinnedNumericVideoIdsResolveToRawVideos() {
        // These literal ids must keep resolving to the two welcome videos; adding or renaming raw
        // resources can shift generated ids and break this.
        assertEquals(app.getPackageName() + ":raw/math_welcome_graphic", app.getResources().getResourceName(2131492999));
        assertEquals(app.getPackageName() + ":raw/urdu_welcome_graphic", app.getResources().getResourceName(2131493000));
    }

    @Test
    public void indexOpensEveryPageIncludingShapes() {
        IndexingPageStepTwo index = Robolectric.buildActivity(IndexingPageStepTwo.class).setup().get();
        // words and pages pair by index: Colors opens FillColor, the numbers open PageZero to
        // PageTen, and Shapes comes last.
        String[] words = {"Colors", "Zero", "One", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Shapes"};
        Class<?>[] pages = {FillColor.class, PageZero.class, PageOne.class, PageTwo.class, PageThree.class, PageFour.class,
                PageFive.class, PageSix.class, PageSeven.class, PageEight.class, PageNine.class, PageTen.class, Shapes.class};
        for (int i = 0; i < words.length; i++) {
            clickText(index, words[i]);
            assertEquals(words[i], new ComponentName(app, pages[i]), shadowOf(index).getNextStartedActivity().getComponent());
        }
    }
}
