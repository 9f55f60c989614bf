/*
 * Screen where the learner writes one Urdu letter, picked by the "activity" string extra of the
 * launching intent. onCreate reads that key into letter, inflates the matching layout through
 * showLetterLayout, and goes full screen. The retry action relaunches this same screen with the
 * same letter. The next action passes letter to openRevision, which starts one of three revision
 * screens with the letter under the same "activity" key. Both paths clear the top of the task and
 * finish this screen.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.R;

public class ExecuteUrduWritingActivity extends AppCompatActivity {

    /**
     * Letter key taken from the intent in onCreate; both startOver and openRevision forward it
     * under the key "activity".
     */
    String letter;
    /**
     * Intent built by openRevision; it stays null until a known letter key matches.
     */
    Intent intent;

    /**
     * Drawing view found by id plainColorBackground in whichever letter layout was inflated.
     */
    private UrduWritingBrush brush;

    /**
     * Lays content out under the status and navigation bars and hides both; the sticky immersive
     * flag lets a swipe show the bars briefly before they hide again.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN// set this so content gets under the status bar
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION// set this so content gets under the navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Maps a letter key to its writing layout. A key not listed here matches no case, so no
     * content view is set. Some keys differ from their layout names, for example "zaal" loads
     * zal_writing_activity and "wow" loads wao_writing_activity.
     */
    public void showLetterLayout(String selectedItem) {
        switch(selectedItem) {
            case "alif":
                setContentView(R.layout.alif_writing_activity);
                break;
            case "bay":
                setContentView(R.layout.bay_writing_activity);
                break;
            case "pay":
                setContentView(R.layout.pay_writing_activity);
                break;
            case "tay":
                setContentView(R.layout.tay_writing_activity);
                break;
            case "ttay":
                setContentView(R.layout.ttay_writing_activity);
                break;
            case "say":
                setContentView(R.layout.say_writing_activity);
                break;
            case "jeem":
                setContentView(R.layout.jeem_writing_activity);
                break;
            case "chay":
                setContentView(R.layout.chay_writing_activity);
                break;
            case "hay":
                setContentView(R.layout.hay_writing_activity);
                break;
            case "khay":
                setContentView(R.layout.khay_writing_activity);
                break;
            case "dal":
                setContentView(R.layout.dal_writing_activity);
                break;
            case "ddal":
                setContentView(R.layout.ddal_writing_activity);
                break;
            case "zaal":
                setContentView(R.layout.zal_writing_activity);
                break;
            case "ray":
                setContentView(R.layout.ray_writing_activity);
                break;
            case "rray":
                setContentView(R.layout.rray_writing_activity);
                break;
            case "zay":
                setContentView(R.layout.zay_writing_activity);
                break;
            case "ssay":
                setContentView(R.layout.ssay_writing_activity);
                break;
            case "seen":
                setContentView(R.layout.seen_writing_activity);
                break;
            case "sheen":
                setContentView(R.layout.sheen_writing_activity);
                break;
            case "swad":
                setContentView(R.layout.swad_writing_activity);
                break;
            case "zwad":
                setContentView(R.layout.zwad_writing_activity);
                break;
            case "toay":
                setContentView(R.layout.toay_writing_activity);
                break;
            case "zoay":
                setContentView(R.layout.zoay_writing_activity);
                break;
            case "aain":
                setContentView(R.layout.aain_writing_activity);
                break;
            case "ghain":
                setContentView(R.layout.ghain_writing_activity);
                break;
            case "fay":
                setContentView(R.layout.fay_writing_activity);
                break;
            case "qaaf":
                setContentView(R.layout.qaf_writing_activity);
                break;
            case "kaf":
                setContentView(R.layout.kaf_writing_activity);
                break;
            case "gaf":
                setContentView(R.layout.gaf_writing_activity);
                break;
            case "laam":
                setContentView(R.layout.laam_writing_activity);
                break;
            case "meem":
                setContentView(R.layout.meem_writing_activity);
                break;
            case "noon":
                setContentView(R.layout.noon_writing_activity);
                break;
            case "wow":
                setContentView(R.layout.wao_writing_activity);
                break;
            case "haa":
                setContentView(R.layout.haay_writing_activity);
                break;
            case "yay":
                setContentView(R.layout.yay_writing_activity);
                break;
        }
    }

    /**
     * Chooses the revision screen for a letter. "say", "zaal", "zwad" and "yay" go to
     * UrduRevisionActivityTwo, "ssay" goes to UrduRevisionActivityOne, and every other listed key
     * goes to UrduRevisionActivity.
     */
    public void openRevision(String selectedItem) {
        switch(selectedItem) {
            case "alif":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "bay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "pay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "tay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "ttay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "say":
                intent = new Intent(getApplicationContext(), UrduRevisionActivityTwo.class);
                break;
            case "jeem":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "chay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "hay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "khay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "dal":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "ddal":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "zaal":
                intent = new Intent(this, UrduRevisionActivityTwo.class);
                break;
            case "ray":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "rray":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "zay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "ssay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivityOne.class);
                break;
            case "seen":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "sheen":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "swad":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "zwad":
                intent = new Intent(getApplicationContext(), UrduRevisionActivityTwo.class);
                break;
            case "toay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "zoay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "aain":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "ghain":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "fay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "qaaf":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "kaf":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "gaf":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "laam":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "meem":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "noon":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "wow":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "haa":
                intent = new Intent(getApplicationContext(), UrduRevisionActivity.class);
                break;
            case "yay":
                intent = new Intent(getApplicationContext(), UrduRevisionActivityTwo.class);
                break;
            // An unknown key returns here before the intent is used, so nothing is started and
            // this screen stays open.
            default:
                return;
        }
        // setFlags replaces any existing flags with CLEAR_TOP only, so an instance of the target
        // already in the task is brought up and the activities above it are removed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra carries the field letter, not the selectedItem parameter; the two are equal
        // only when called through nextActivity.
        intent.putExtra("activity",letter);
        startActivity(intent);
        // Finishing here removes the writing screen, so going back from revision does not return
        // to it.
        finish();
    }

    /**
     * Retry action: launches a fresh copy of this screen with the same letter and finishes the
     * current one, so the layout and drawing view are rebuilt from scratch.
     */
    public void startOver(View view) {
        Intent intent = new Intent(this, ExecuteUrduWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity",letter);
        startActivity(intent);
        finish();
    }

    /**
     * Next action, which always uses the letter read in onCreate.
     */
    public void nextActivity(View view) {
        openRevision(letter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent myIntent = getIntent();
        // The launching intent must carry this extra, because switching on a null String throws a
        // NullPointerException.
        letter = myIntent.getStringExtra("activity");
        showLetterLayout(letter);

        // Runs after setContentView so the flags apply to the decor of the inflated layout.
        hideSystemUi();

        // Looked up only after showLetterLayout, since the view exists only in the inflated letter
        // layout.
        brush = findViewById(R.id.plainColorBackground);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the screen is full screen again after the user returns to
        // it.
        hideSystemUi();
    }

}
