/*
 * Shows a popup that reads a letter key from the "activity" string extra of its launching intent
 * and lets the user either repeat that letter's page or move on to the following one. goToPage
 * maps the key to the page class of the same letter. goToNextPage maps it one step ahead along a
 * fixed letter order whose last entry leads to the index screen. Both build the target in the
 * shared pendingIntent field, start it with FLAG_ACTIVITY_CLEAR_TOP and finish this popup. On
 * creation the layout is shown full-screen and a playback runnable built around this activity is
 * posted to run after 500 ms.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.R;

public class UrduPop extends AppCompatActivity {

    /**
     * Holds the most recent intent. After onCreate or a button press it is the launching intent;
     * once a key matches in goToPage or goToNextPage it becomes the new target intent.
     */
    Intent pendingIntent;
    /**
     * Created with a reference to this activity when the instance is constructed, so it already
     * exists before onCreate runs. It is package-visible, so same-package helpers can reach it.
     */
    MediaPlayer.OnCompletionListener completionListener = new UrduPopCompletionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdu_custom_pop);
        hideSystemUi();

        pendingIntent = getIntent();

        // The no-argument Handler binds to the looper of the calling thread, which in onCreate is
        // the main thread, so the runnable runs on the UI thread about 500 ms after onCreate
        // rather than at once.
        Handler handler = new Handler();
        Runnable runnable = new UrduPopPlaybackRunnable(this);
        handler.postDelayed(runnable,500);

    }

    /**
     * Button handler in the public void name(View) form that a layout's android:onClick can call.
     * It rereads the launching intent on each press and advances, so an extra of "tay" opens
     * PageTtay.
     */
    public void nextToAnonymous(View v){
        pendingIntent = getIntent();
        String activityFileName = pendingIntent.getStringExtra("activity");
        goToNextPage(activityFileName);
    }

    /**
     * Works like nextToAnonymous but reopens the page of the same letter, so an extra of "tay"
     * opens PageTay again.
     */
    public void redoToAnonymous(View v){
        pendingIntent = getIntent();
        String activityFileName = pendingIntent.getStringExtra("activity");
        goToPage(activityFileName);
    }

    /**
     * Back only closes the popup without starting any page, which returns the user to whatever
     * activity lies below it in the task.
     */
    @Override
    public void onBackPressed(){
        finish();

    }

    /**
     * Immersive flags can be reset while the activity is away from the foreground, so they are
     * applied again on every resume as well as in onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    /**
     * Hides the status and navigation bars and lets the layout draw behind them. With
     * IMMERSIVE_STICKY, bars the user swipes in hide again on their own.
     */
    private void hideSystemUi(){
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Keys must match exactly, including case. A null key makes the string switch throw
     * NullPointerException. An unknown key returns at the default branch without starting anything
     * or closing the popup.
     */
    public void goToPage(String activityName){
        switch (activityName) {
            case "alif":
                pendingIntent = new Intent(this, PageAlif.class);
                break;
            case "bay":
                pendingIntent = new Intent(this, PageBay.class);
                break;
            case "pay":
                pendingIntent = new Intent(this, PagePay.class);
                break;
            case "tay":
                pendingIntent = new Intent(this, PageTay.class);
                break;
            case "ttay":
                pendingIntent = new Intent(this, PageTtay.class);
                break;
            case "say":
                pendingIntent = new Intent(this, PageSay.class);
                break;
            case "jeem":
                pendingIntent = new Intent(this, PageJeem.class);
                break;
            case "chay":
                pendingIntent = new Intent(this, PageChay.class);
                break;
            case "hay":
                pendingIntent = new Intent(this, PageHay.class);
                break;
            case "khay":
                pendingIntent = new Intent(this, PageKhay.class);
                break;
            case "dal":
                pendingIntent = new Intent(this, PageDal.class);
                break;
            case "ddal":
                pendingIntent = new Intent(this, PageDdal.class);
                break;
            // Keys and class names do not always match: "zaal" opens PageZal, "swad" opens
            // PageSuad and "wow" opens PageWao. Callers must pass the key strings as written here.
            case "zaal":
                pendingIntent = new Intent(this, PageZal.class);
                break;
            case "ray":
                pendingIntent = new Intent(this, PageRay.class);
                break;
            case "rray":
                pendingIntent = new Intent(this, PageRray.class);
                break;
            case "zay":
                pendingIntent = new Intent(this, PageZay.class);
                break;
            case "ssay":
                pendingIntent = new Intent(this, PageSsay.class);
                break;
            case "seen":
                pendingIntent = new Intent(this, PageSeen.class);
                break;
            case "sheen":
                pendingIntent = new Intent(this, PageSheen.class);
                break;
            case "swad":
                pendingIntent = new Intent(this, PageSuad.class);
                break;
            case "zwad":
                pendingIntent = new Intent(this, PageZwad.class);
                break;
            case "toay":
                pendingIntent = new Intent(this, PageToay.class);
                break;
            case "zoay":
                pendingIntent = new Intent(this, PageZoay.class);
                break;
            case "aain":
                pendingIntent = new Intent(this, PageAain.class);
                break;
            case "ghain":
                pendingIntent = new Intent(this, PageGhain.class);
                break;
            case "fay":
                pendingIntent = new Intent(this, PageFay.class);
                break;
            case "qaaf":
                pendingIntent = new Intent(this, PageQaaf.class);
                break;
            case "kaf":
                pendingIntent = new Intent(this, PageKaf.class);
                break;
            case "gaf":
                pendingIntent = new Intent(this, PageGaf.class);
                break;
            case "laam":
                pendingIntent = new Intent(this, PageLaam.class);
                break;
            case "meem":
                pendingIntent = new Intent(this, PageMeem.class);
                break;
            case "noon":
                pendingIntent = new Intent(this, PageNoon.class);
                break;
            case "wow":
                pendingIntent = new Intent(this, PageWao.class);
                break;
            case "haa":
                pendingIntent = new Intent(this, PageHaa.class);
                break;
            case "yay":
                pendingIntent = new Intent(this, PageYay.class);
                break;
            // Returning here skips the flag, startActivity and finish below, so pendingIntent
            // keeps the launching intent and the popup stays open.
            default:
                return;
        }

        // With CLEAR_TOP, if an instance of the target page is already in the task, the activities
        // above it are removed and that instance is brought forward instead of stacking another
        // copy.
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
        // Finishing after the start removes the popup, so pressing back on the new page does not
        // land on it.
        finish();
    }

    /**
     * Encodes the letter order as a map from each key to the following page: "alif" goes to
     * PageBay, "bay" goes to PagePay, and so on. Each key leads to the page that comes after its
     * own in goToPage's list. Null and unknown keys behave as they do in goToPage.
     */
    public void goToNextPage(String activityName){
        switch (activityName) {
            case "alif":
                pendingIntent = new Intent(this, PageBay.class);
                break;
            case "bay":
                pendingIntent = new Intent(this, PagePay.class);
                break;
            case "pay":
                pendingIntent = new Intent(this, PageTay.class);
                break;
            case "tay":
                pendingIntent = new Intent(this, PageTtay.class);
                break;
            case "ttay":
                pendingIntent = new Intent(this, PageSay.class);
                break;
            case "say":
                pendingIntent = new Intent(this, PageJeem.class);
                break;
            case "jeem":
                pendingIntent = new Intent(this, PageChay.class);
                break;
            case "chay":
                pendingIntent = new Intent(this, PageHay.class);
                break;
            case "hay":
                pendingIntent = new Intent(this, PageKhay.class);
                break;
            case "khay":
                pendingIntent = new Intent(this, PageDal.class);
                break;
            case "dal":
                pendingIntent = new Intent(this, PageDdal.class);
                break;
            case "ddal":
                pendingIntent = new Intent(this, PageZal.class);
                break;
            case "zaal":
                pendingIntent = new Intent(this, PageRay.class);
                break;
            case "ray":
                pendingIntent = new Intent(this, PageRray.class);
                break;
            case "rray":
                pendingIntent = new Intent(this, PageZay.class);
                break;
            case "zay":
                pendingIntent = new Intent(this, PageSsay.class);
                break;
            case "ssay":
                pendingIntent = new Intent(this, PageSeen.class);
                break;
            case "seen":
                pendingIntent = new Intent(this, PageSheen.class);
                break;
            case "sheen":
                pendingIntent = new Intent(this, PageSuad.class);
                break;
            case "swad":
                pendingIntent = new Intent(this, PageZwad.class);
                break;
            case "zwad":
                pendingIntent = new Intent(this, PageToay.class);
                break;
            case "toay":
                pendingIntent = new Intent(this, PageZoay.class);
                break;
            case "zoay":
                pendingIntent = new Intent(this, PageAain.class);
                break;
            case "aain":
                pendingIntent = new Intent(this, PageGhain.class);
                break;
            case "ghain":
                pendingIntent = new Intent(this, PageFay.class);
                break;
            case "fay":
                pendingIntent = new Intent(this, PageQaaf.class);
                break;
            case "qaaf":
                pendingIntent = new Intent(this, PageKaf.class);
                break;
            case "kaf":
                pendingIntent = new Intent(this, PageGaf.class);
                break;
            case "gaf":
                pendingIntent = new Intent(this, PageLaam.class);
                break;
            case "laam":
                pendingIntent = new Intent(this, PageMeem.class);
                break;
            case "meem":
                pendingIntent = new Intent(this, PageNoon.class);
                break;
            case "noon":
                pendingIntent = new Intent(this, PageWao.class);
                break;
            case "wow":
                pendingIntent = new Intent(this, PageHaa.class);
                break;
            case "haa":
                pendingIntent = new Intent(this, PageYay.class);
                break;
            // The final letter has no following page, so "yay" leads to IndexingPageUrduStepOne
            // instead.
            case "yay":
                pendingIntent = new Intent(this, IndexingPageUrduStepOne.class);
                break;
            default:
                return;
        }

        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
        finish();
    }
}
