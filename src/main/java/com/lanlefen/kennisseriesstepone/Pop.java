/*
 * Runs a short pop-up that plays a sound half a second after it opens and then waits for one of
 * two buttons. Each button reads the "activity_name" letter from the launching intent and passes
 * it through a letter-to-class switch. goToPage keeps the same letter and goToNextPage moves one
 * letter on. Both start the chosen class with CLEAR_TOP and finish the pop-up, and both use
 * pendingIntent as the single slot that holds first the launching intent and then the target.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Congratulations popup shown after a letter's revision. Its two buttons read the "activity_name"
 * extra of the launching intent and either reopen that letter's page or move to the following letter.
 */
public class Pop extends AppCompatActivity {

    /**
     * Holds the launching intent until a button overwrites it with the intent for the page to
     * start.
     */
    Intent pendingIntent;
    /**
     * Built during field initialisation, so the listener receives this activity before onCreate
     * has set the layout.
     */
    MediaPlayer.OnCompletionListener completionListener = new CongratulationsCompletionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_pop);
        hideSystemUi();

        // The button handlers call getIntent() again, so this value lasts only until the first
        // tap.
        pendingIntent = getIntent();

        // Plays R.raw.congratulations_kennis on the UI thread about 500 ms after the layout is set.
        Handler handler = new Handler();
        Runnable runnable = new CongratulationsSoundRunnable(this);
        // The Handler is tied to the main looper, so the runnable runs there after the 500 ms
        // delay.
        handler.postDelayed(runnable,500);

    }

    /**
     * Opens the following letter's page. A missing "activity_name" extra gives null, and
     * switching on a null String throws NullPointerException.
     */
    public void nextToAnonymous(View v){
        // getIntent() returns the intent that opened this pop-up, so the letter comes from the
        // page that launched it.
        pendingIntent = getIntent();
        String activityFileName = pendingIntent.getStringExtra("activity_name");
        // Example: "t" opens pageU and "z" opens IndexingPageStepOne.
        goToNextPage(activityFileName);
    }

    /**
     * Uses the same key as nextToAnonymous, but reopens the same letter's page instead of the
     * following one.
     */
    public void redoToAnonymous(View v){
        pendingIntent = getIntent();
        String activityFileName = pendingIntent.getStringExtra("activity_name");
        // Example: "q" reopens pageQ.
        goToPage(activityFileName);
    }

    @Override
    public void onBackPressed(){
        // Back closes only the popup and starts no page.
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are set again on each resume because the bars can return while the pop-up is
        // in the background.
        hideSystemUi();
    }

    private void hideSystemUi(){
        // These are the same six flags PhonicWordU uses. Setting them replaces the whole
        // visibility value at once.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Keys are the letters "a" to "z". An unknown key returns before startActivity and finish, so
     * the popup stays open.
     */
    public void goToPage(String activityName){
        // A switch on a String compares with equals, so the keys are case-sensitive: "A" falls
        // through to default.
        switch (activityName) {
            case "a":
                pendingIntent = new Intent(this, pageA.class);
                break;
            case "b":
                pendingIntent = new Intent(this, PageB.class);
                break;
            case "c":
                pendingIntent = new Intent(this, pageC.class);
                break;
            case "d":
                pendingIntent = new Intent(this, pageD.class);
                break;
            case "e":
                pendingIntent = new Intent(this, pageE.class);
                break;
            case "f":
                pendingIntent = new Intent(this, pageF.class);
                break;
            case "g":
                pendingIntent = new Intent(this, pageG.class);
                break;
            case "h":
                pendingIntent = new Intent(this, pageH.class);
                break;
            case "i":
                pendingIntent = new Intent(this, pageI.class);
                break;
            case "j":
                pendingIntent = new Intent(this, pageJ.class);
                break;
            case "k":
                pendingIntent = new Intent(this, pageK.class);
                break;
            case "l":
                pendingIntent = new Intent(this, pageL.class);
                break;
            case "m":
                pendingIntent = new Intent(this, pageM.class);
                break;
            case "n":
                pendingIntent = new Intent(this, pageN.class);
                break;
            case "o":
                pendingIntent = new Intent(this, pageO.class);
                break;
            case "p":
                pendingIntent = new Intent(this, pageP.class);
                break;
            case "q":
                pendingIntent = new Intent(this, pageQ.class);
                break;
            case "r":
                pendingIntent = new Intent(this, pageR.class);
                break;
            case "s":
                pendingIntent = new Intent(this, pageS.class);
                break;
            case "t":
                pendingIntent = new Intent(this, pageT.class);
                break;
            case "u":
                pendingIntent = new Intent(this, pageU.class);
                break;
            case "v":
                pendingIntent = new Intent(this, pageV.class);
                break;
            case "w":
                pendingIntent = new Intent(this, pageW.class);
                break;
            case "x":
                pendingIntent = new Intent(this, pageX.class);
                break;
            case "y":
                pendingIntent = new Intent(this, pageY.class);
                break;
            case "z":
                pendingIntent = new Intent(this, pageZ.class);
                break;
            default:
                // Returning here also leaves pendingIntent holding the launching intent.
                return;
        }

        // With CLEAR_TOP, if the target page is already in the task, the activities above it, this
        // pop-up included, are finished and the intent goes to that page.
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
        // finish() closes the pop-up even when CLEAR_TOP finds no existing page, so every matched
        // letter ends with the pop-up gone.
        finish();
    }

    /**
     * Each letter maps to the page of the following letter. "z" is last and leads to the English
     * index, IndexingPageStepOne.
     */
    public void goToNextPage(String activityName){
        // A null letter throws at this switch, as it does in goToPage.
        switch (activityName) {
            case "a":
                pendingIntent = new Intent(this, PageB.class);
                break;
            case "b":
                pendingIntent = new Intent(this, pageC.class);
                break;
            case "c":
                pendingIntent = new Intent(this, pageD.class);
                break;
            case "d":
                pendingIntent = new Intent(this, pageE.class);
                break;
            case "e":
                pendingIntent = new Intent(this, pageF.class);
                break;
            case "f":
                pendingIntent = new Intent(this, pageG.class);
                break;
            case "g":
                pendingIntent = new Intent(this, pageH.class);
                break;
            case "h":
                pendingIntent = new Intent(this, pageI.class);
                break;
            case "i":
                pendingIntent = new Intent(this, pageJ.class);
                break;
            case "j":
                pendingIntent = new Intent(this, pageK.class);
                break;
            case "k":
                pendingIntent = new Intent(this, pageL.class);
                break;
            case "l":
                pendingIntent = new Intent(this, pageM.class);
                break;
            case "m":
                pendingIntent = new Intent(this, pageN.class);
                break;
            case "n":
                pendingIntent = new Intent(this, pageO.class);
                break;
            case "o":
                pendingIntent = new Intent(this, pageP.class);
                break;
            case "p":
                pendingIntent = new Intent(this, pageQ.class);
                break;
            case "q":
                pendingIntent = new Intent(this, pageR.class);
                break;
            case "r":
                pendingIntent = new Intent(this, pageS.class);
                break;
            case "s":
                pendingIntent = new Intent(this, pageT.class);
                break;
            case "t":
                pendingIntent = new Intent(this, pageU.class);
                break;
            case "u":
                pendingIntent = new Intent(this, pageV.class);
                break;
            case "v":
                pendingIntent = new Intent(this, pageW.class);
                break;
            case "w":
                pendingIntent = new Intent(this, pageX.class);
                break;
            case "x":
                pendingIntent = new Intent(this, pageY.class);
                break;
            case "y":
                pendingIntent = new Intent(this, pageZ.class);
                break;
            case "z":
                // This is the same class that goToIndex in PhonicWordU starts.
                pendingIntent = new Intent(this, IndexingPageStepOne.class);
                break;
            default:
                // An unknown letter does nothing, the same as in goToPage.
                return;
        }

        // These are the same launch steps as goToPage; the two methods differ only in the class
        // each letter maps to.
        pendingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(pendingIntent);
        finish();
    }
}
