/*
 * Shows a per-letter tracing layout and plays per-letter audio, with the letter taken from the
 * "activity_name" extra, which is one of "a" to "z". onCreate calls loadLetterPage, which sets
 * that letter's layout and posts the letter's clip runner for 2300 ms later, and then posts
 * LetsTracePlayer for 600 ms later. XWritingPlayer, YWritingPlayer, ZWritingPlayer and sayAgain
 * store their MediaPlayer in the shared player field. The one WritingCompletionListener stops and
 * releases each finished player and clears that field. The button handlers are sayAgain, which
 * replays the instruction clip, nextToRevision, which moves to a revision screen, and startOver,
 * which relaunches this screen for the same letter.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class ExecuteWritingActivity extends AppCompatActivity {

    /**
     * Current clip player: null until a letter runner or sayAgain creates one, and set back to
     * null by WritingCompletionListener when that same player finishes.
     */
    MediaPlayer player;
    /**
     * Letter from the launching intent, read once in onCreate; every switch in this class compares
     * it against "a" to "z", and startOver and openRevisionForLetter pass it on unchanged.
     */
    String activityName;
    /**
     * One listener instance is attached to every clip this screen plays; it holds this activity so
     * it can compare and clear the player field.
     */
    MediaPlayer.OnCompletionListener completionListener = new WritingCompletionListener(this);

    private PaintPotView paintBackground;

    /**
     * Immersive sticky full screen: hides the status and navigation bars and lays content out
     * behind them, so the layout does not shift when a swipe briefly reveals the bars.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Sets the layout for the given letter and schedules that letter's clip runner 2300 ms later,
     * on a Handler bound to the calling thread's looper (the main thread when called from
     * onCreate). Any other value returns before setContentView, so no layout is set and nothing is
     * posted.
     */
    public void loadLetterPage(String activityName) {
        Handler handler = new Handler();
        Runnable main;
        switch (activityName) {
            case "a":
                setContentView(R.layout.a_writing_activity);
                main = new ExecuteWritingRightToLeftSound(this);
                break;
            case "b":
                setContentView(R.layout.b_writing_activity);
                main = new ExecuteWritingBearSound(this);
                break;
            case "c":
                setContentView(R.layout.c_writing_activity);
                main = new ExecuteWritingCircleSound(this);
                break;
            case "d":
                setContentView(R.layout.d_writing_activity);
                main = new ExecuteWritingAlphaSound(this);
                break;
            case "e":
                setContentView(R.layout.e_writing_activity);
                main = new ExecuteWritingSlantLineSound(this);
                break;
            case "f":
                setContentView(R.layout.f_writing_activity);
                main = new CurveSoundRunnable(this);
                break;
            case "g":
                setContentView(R.layout.g_writing_activity);
                main = new CircleSoundRunnable(this);
                break;
            case "h":
                setContentView(R.layout.h_writing_activity);
                main = new StartWritingLetterH(this);
                break;
            case "i":
                setContentView(R.layout.i_writing_activity);
                main = new ActivitySoundStarter(this);
                break;
            case "j":
                setContentView(R.layout.j_writing_activity);
                main = new WritingIntroPlayer(this);
                break;
            case "k":
                setContentView(R.layout.k_writing_activity);
                main = new ZigzagIntroPlayer(this);
                break;
            case "l":
                setContentView(R.layout.l_writing_activity);
                main = new PlayDrawLineDownSound(this);
                break;
            case "m":
                setContentView(R.layout.m_writing_activity);
                main = new PlayDrawTwoHumpsSound(this);
                break;
            case "n":
                setContentView(R.layout.n_writing_activity);
                main = new PlayDrawHumpRightSound(this);
                break;
            case "o":
                setContentView(R.layout.o_writing_activity);
                main = new PlayDrawBubbleCircleSound(this);
                break;
            case "p":
                setContentView(R.layout.p_writing_activity);
                main = new PlayDrawFaceSound(this);
                break;
            case "q":
                setContentView(R.layout.q_writing_activity);
                main = new PlayDrawCircleGroundSound(this);
                break;
            case "r":
                setContentView(R.layout.r_writing_activity);
                main = new PlayCurvePickupSound(this);
                break;
            case "s":
                setContentView(R.layout.s_writing_activity);
                main = new StartWritingLetterS(this);
                break;
            case "t":
                setContentView(R.layout.t_writing_activity);
                main = new StartWritingLetterT(this);
                break;
            case "u":
                setContentView(R.layout.u_writing_activity);
                main = new StartWritingLetterU(this);
                break;
            case "v":
                setContentView(R.layout.v_writing_activity);
                main = new StartWritingLetterV(this);
                break;
            case "w":
                setContentView(R.layout.w_writing_activity);
                main = new PlaySoundTask(this);
                break;
            case "x":
                setContentView(R.layout.x_writing_activity);
                main = new XWritingPlayer(this);
                break;
            case "y":
                setContentView(R.layout.y_writing_activity);
                main = new YWritingPlayer(this);
                break;
            case "z":
                setContentView(R.layout.z_writing_activity);
                main = new ZWritingPlayer(this);
                break;
            default:
                return;
        }
        // Every matched letter reaches this line with main assigned, because the default branch
        // returns; that is what makes main definitely assigned here.
        handler.postDelayed(main, 2300);
    }

    /**
     * Picks the revision screen for the letter: "u" opens EnglishRevisionActivityTwo, and every
     * other letter from "a" to "z" opens EnglishRevisionActivity. An unmatched value returns
     * without navigating or finishing.
     */
    public void openRevisionForLetter(String activityName) {
        Intent openLink;
        switch (activityName) {
            case "a":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "b":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "c":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "d":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "e":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "f":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "g":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "h":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "i":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "j":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "k":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "l":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "m":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "n":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "o":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "p":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "q":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "r":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "s":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "t":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "u":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivityTwo.class);
                break;
            case "v":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "w":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "x":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "y":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            case "z":
                openLink = new Intent(getApplicationContext(), EnglishRevisionActivity.class);
                break;
            default:
                return;
        }
        // CLEAR_TOP: if the revision activity is already in this task, the activities above it are
        // closed rather than stacking another copy on top.
        openLink.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes the field, not the parameter; the two match when called from nextToRevision, so
        // the revision screen receives the same letter.
        openLink.putExtra("activity_name", this.activityName);
        startActivity(openLink);
        // Finishing removes this screen from the back stack, so pressing Back on the revision
        // screen does not come back here.
        ExecuteWritingActivity.this.finish();

    }

    /**
     * Button handler. It opens the revision screen first, then stops and releases the current
     * player, if one is still playing (the completion listener clears the field once a clip ends).
     */
    public void nextToRevision(View view) {
        openRevisionForLetter(activityName);
        // Still null when the button is pressed before the letter's 2300 ms runner has created a
        // player.
        if (player == null) return;
        player.stop();
        player.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Must be read before loadLetterPage, sayAgain and the navigation methods, because all of
        // them switch on this value.
        activityName = intent.getStringExtra("activity_name");
        // Has to run before the findViewById call below, because setContentView happens inside it;
        // with no layout set, the lookup returns null.
        loadLetterPage(activityName);
        hideSystemUi();

        // Its 600 ms delay is shorter than the letter runner's 2300 ms, so it runs first even
        // though it is posted second. For example, the runner fires at about 0.6 s and the letter
        // clip at about 2.3 s after onCreate.
        Handler letTracehandler = new Handler();
        Runnable letsTrace = new LetsTracePlayer(this);
        letTracehandler.postDelayed(letsTrace, 600);

        // Each letter layout needs a view with id plainColorBackground of type PaintPotView;
        // without one the field is null, and a view of another type fails the cast.
        paintBackground = (PaintPotView) findViewById(R.id.plainColorBackground);
    }

    @Override
    protected void onResume() {
        // Applied again on every resume, not only in onCreate, because the system can clear these
        // visibility flags while the screen is away.
        super.onResume();
        hideSystemUi();
    }

    /**
     * Replays the letter's instruction clip in two steps. The letter is first mapped to an index
     * from 0 to 25 ("a" is 0, "z" is 25), and the index then selects the raw clip. Example: "x"
     * gives 23, which selects the same clip that XWritingPlayer plays.
     */
    public void sayAgain(View view) {

        // -1 means no letter matched; no case below handles it, so it falls through to the default
        // branch.
        int index = -1;

        switch (activityName) {
            case "a":
                index = 0;
                break;
            case "b":
                index = 1;
                break;
            case "c":
                index = 2;
                break;
            case "d":
                index = 3;
                break;
            case "e":
                index = 4;
                break;
            case "f":
                index = 5;
                break;
            case "g":
                index = 6;
                break;
            case "h":
                index = 7;
                break;
            case "i":
                index = 8;
                break;
            case "j":
                index = 9;
                break;
            case "k":
                index = 10;
                break;
            case "l":
                index = 11;
                break;
            case "m":
                index = 12;
                break;
            case "n":
                index = 13;
                break;
            case "o":
                index = 14;
                break;
            case "p":
                index = 15;
                break;
            case "q":
                index = 16;
                break;
            case "r":
                index = 17;
                break;
            case "s":
                index = 18;
                break;
            case "t":
                index = 19;
                break;
            case "u":
                index = 20;
                break;
            case "v":
                index = 21;
                break;
            case "w":
                index = 22;
                break;
            case "x":
                index = 23;
                break;
            case "y":
                index = 24;
                break;
            case "z":
                index = 25;
                break;
        }

        // Every non-default case assigns context, which keeps it definitely assigned at
        // MediaPlayer.create; the default branch returns before that use.
        Context context;
        int id = R.raw.draw_a_line_down_and_down_stop_stop_but_touch_the_ground;
        switch (index) {
            case 0:
                id = R.raw.right_to_left_go_around_then_draw_a_line_straight_ahead;
                context = getApplicationContext();
                break;
            case 1:
                id = R.raw.draw_up_to_down_cheer_then_make_a_big_belly_of_a_bear;
                context = getApplicationContext();
                break;
            case 2:
                id = R.raw.move_to_circle_and_go_down_but_little_bit_up_to_the_ground;
                context = getApplicationContext();
                break;
            case 3:
                id = R.raw.make_an_a_but_go_up_to_the_sky_then_came_down;
                context = getApplicationContext();
                break;
            case 4:
                id = R.raw.draw_a_slant_line_left_to_right_then_make_better_c_to_show_you_are_right;
                context = getApplicationContext();
                break;
            case 5:
                id = R.raw.curve_up_from_starting_point_and_go_down_then_cross_it_from_the_center_point;
                context = getApplicationContext();
                break;
            case 6:
                id = R.raw.go_all_around_make_a_circle_then_come_down_and_give_a_curl;
                context = getApplicationContext();
                break;
            case 7:
                id = R.raw.draw_a_tall_line_up_to_down_then_go_up_half_way_and_make_a_hump;
                context = getApplicationContext();
                break;
            case 8:
                id = R.raw.up_to_down_draw_a_line_then_put_a_dot_to_make_it_shine;
                context = getApplicationContext();
                break;
            case 9:
                id = R.raw.draw_a_line_up_to_down_then_a_little_curl_put_a_dot_on_the_top_just_like_circle;
                context = getApplicationContext();
                break;
            case 10:
                id = R.raw.make_a_line_up_to_down_draw_a_zigzag_to_make_it_clown;
                context = getApplicationContext();
                break;
            // "l" sets no id and plays the starting clip above.
            case 11:
                context = getApplicationContext();
                break;
            case 12:
                id = R.raw.draw_a_line_up_to_down_then_draw_two_humps_so_you_can_jump;
                context = getApplicationContext();
                break;
            case 13:
                id = R.raw.draw_a_line_up_to_down_then_add_a_hump_to_the_right_you_are_so_bright;
                context = getApplicationContext();
                break;
            case 14:
                id = R.raw.go_around_and_make_a_circle_you_can_see_through_it_just_like_a_bubble;
                context = getApplicationContext();
                break;
            case 15:
                id = R.raw.draw_a_line_up_to_down_add_a_face_to_keep_it_all_round;
                context = getApplicationContext();
                break;
            case 16:
                id = R.raw.go_right_to_left_and_draw_a_circle_come_straight_to_the_ground_and_then_up_a_little;
                context = getApplicationContext();
                break;
            case 17:
                id = R.raw.up_to_down_then_go_up_make_a_curve_then_pickup;
                context = getApplicationContext();
                break;
            case 18:
                id = R.raw.make_a_small_curl_right_to_left_again_draw_a_curl_left_to_right;
                context = getApplicationContext();
                break;
            case 19:
                id = R.raw.come_down_to_pin_point_then_cross_a_line_at_the_centre_point;
                context = getApplicationContext();
                break;
            case 20:
                id = R.raw.come_up_to_down_and_turn_to_go_up_then_come_down_to_have_a_cup;
                context = getApplicationContext();
                break;
            case 21:
                id = R.raw.draw_a_slant_line_up_to_down_then_do_the_same_down_to_up;
                context = getApplicationContext();
                break;
            case 22:
                id = R.raw.just_like_v_draw_slant_lines_make_it_double_it_looks_fine;
                context = getApplicationContext();
                break;
            case 23:
                id = R.raw.draw_a_slant_line_top_to_bottom_then_cross_the_line_top_to_bottom;
                context = getApplicationContext();
                break;
            case 24:
                id = R.raw.draw_a_slant_line_then_up_to_down_to_touch_the_line;
                context = getApplicationContext();
                break;
            case 25:
                id = R.raw.go_left_to_right_then_slant_down_then_go_left_to_right_to_draw_a_zigzag;
                context = getApplicationContext();
                break;
            default:
                // Unmatched letter: no new player is created, and the listener is set on the
                // existing player before returning.
                player.setOnCompletionListener(completionListener);
                return;
        }
        // Replaces the field with the new player. WritingCompletionListener clears the field only
        // when the finished player is this same object, so an earlier clip that ends later does
        // not null out this one.
        player = MediaPlayer.create(context, id);
        // Start running recorded audio.
        player.start();
        // This listens to when the audio stops being played, so our app can clean up resources.
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Relaunches this activity with the same letter and finishes the current one, so the new
     * instance runs onCreate again: the layout is reloaded and both delayed runners are posted
     * anew.
     */
    public void startOver(View view) {
        Intent intent = new Intent(this, ExecuteWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity_name", activityName);
        startActivity(intent);
        ExecuteWritingActivity.this.finish();

    }
}
