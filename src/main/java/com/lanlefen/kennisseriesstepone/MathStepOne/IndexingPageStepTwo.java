/*
 * A full-screen menu page. Its goTo methods open FillColor, Shapes or one of the pages PageZero to
 * PageTen, and none of them finish this page. Like FillColor, it binds to and starts MusicService
 * and starts a SpeechHelper with an IndexingCallback, and onDestroy stops all three. onRestart
 * replaces this instance with a new one, so returning from any page runs onCreate, and the speech,
 * again.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class IndexingPageStepTwo extends AppCompatActivity {

    /**
     * Holds only the latest navigation intent; every goTo method overwrites it.
     */
    Intent navIntent;
    MusicService musicService;
    private boolean serviceBound = false;
    SpeechHelper stepController;
    private ServiceConnection serviceConnection = new IndexingServiceConnection(this);

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                // Set the content to appear under the system bars so that the
                // content doesn't resize when the system bars hide and show.
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        // Hide nav bar
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        // Hide status bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        // Bars shown by a swipe hide again on their own
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    public void goToPageColors(View view) {
        navIntent = new Intent(this, FillColor.class);
        // This page stays on the back stack, so coming back from the target restarts this activity
        // and reaches onRestart.
        startActivity(navIntent);
    }

    public void goToPageEight(View view) {
        navIntent = new Intent(this, PageEight.class);
        startActivity(navIntent);
    }

    public void goToPageFive(View view) {
        navIntent = new Intent(this, PageFive.class);
        startActivity(navIntent);
    }

    public void goToPageFour(View view) {
        navIntent = new Intent(this, PageFour.class);
        startActivity(navIntent);
    }

    public void goToPageNine(View view) {
        navIntent = new Intent(this, PageNine.class);
        startActivity(navIntent);
    }

    public void goToPageOne(View view) {
        navIntent = new Intent(this, PageOne.class);
        startActivity(navIntent);
    }

    public void goToPageSeven(View view) {
        navIntent = new Intent(this, PageSeven.class);
        startActivity(navIntent);
    }

    public void goToPageSix(View view) {
        navIntent = new Intent(this, PageSix.class);
        startActivity(navIntent);
    }

    public void goToPageTen(View view) {
        navIntent = new Intent(this, PageTen.class);
        startActivity(navIntent);
    }

    public void goToPageThree(View view) {
        navIntent = new Intent(this, PageThree.class);
        startActivity(navIntent);
    }

    public void goToPageTwo(View view) {
        navIntent = new Intent(this, PageTwo.class);
        startActivity(navIntent);
    }

    public void goToPageZero(View view) {
        navIntent = new Intent(this, PageZero.class);
        startActivity(navIntent);
    }

    public void goToShapes(View view) {
        navIntent = new Intent(this, Shapes.class);
        startActivity(navIntent);
    }

    void bindMusicService() {
        Intent playIntent = new Intent(this, MusicService.class);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set when the bind is requested, so musicService can still be null until the
        // connection arrives.
        serviceBound = true;
    }

    void unbindMusicService() {
        // Without this guard, a second unbind would throw IllegalArgumentException for a
        // connection that is no longer registered.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexing_page_step_two);

        hideSystemUi();
        bindMusicService();
        Intent playIntent = new Intent();
        playIntent.setClass(this, MusicService.class);
        // Starting the service as well as binding keeps it alive past the unbind, until
        // stopService runs in onDestroy.
        startService(playIntent);
        stepController = new SpeechHelper(this);
        stepController.setCallback(new IndexingCallback(this));
        stepController.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech stops first, then the bind is released, then the started service is stopped.
        stepController.stop();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager counts as the screen being off.
        boolean isScreenOff = (powerManager != null) ? !powerManager.isScreenOn() : true;
        // Here the music pauses only when the screen goes off. Leaving for another page does not
        // pause it from this method.
        if (isScreenOff && musicService != null) {
            musicService.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A page that returns here, for example through Back, gets a fresh instance in place of
        // this one. onCreate then binds, starts the service and starts a new SpeechHelper. The
        // finished instance's onDestroy stops its own speech and unbinds.
        Intent intent = new Intent(this, IndexingPageStepTwo.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // musicService stays null until the connection arrives, so a resume before then leaves the
        // music alone.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
