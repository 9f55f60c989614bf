/*
 * Activity for the Urdu step-one letter index. Each goTo handler opens one letter page activity
 * with FLAG_ACTIVITY_CLEAR_TOP. Alongside this, the activity binds to and starts MusicService for
 * background music and runs a SpeechHelper with a callback built from this activity. onCreate
 * binds, starts the service and starts speech, and onDestroy undoes these steps: it stops speech,
 * unbinds and stops the service. musicService is null-checked before each use because nothing in
 * this class assigns it; onPause pauses music only when the screen is off, and onResume resumes
 * it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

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

public class IndexingPageUrduStepOne extends AppCompatActivity {

    /**
     * Shared by every goTo handler and overwritten on each tap; it only carries the intent into
     * startActivity.
     */
    Intent intent;

    /**
     * Created and started in onCreate and stopped in onDestroy.
     */
    SpeechHelper helper;

    /**
     * Set from outside this class, for instance through the connection object that receives this
     * activity. Until then it stays null, so every pause or resume checks it first.
     */
    MusicService musicService;
    /**
     * The same ServiceConnection instance must be passed to both bindService and unbindService, so
     * it is created once per activity. It is built with this activity so its callbacks can reach
     * the activity's fields.
     */
    private ServiceConnection serviceConnection = new IndexingServiceConnection(this);

    /**
     * Ensures unbindService runs at most once per bind, because unbinding a connection that is not
     * bound throws IllegalArgumentException.
     */
    private boolean serviceBound = false;

    /**
     * Applies immersive sticky full screen, hiding both the status bar and the navigation bar. The
     * LAYOUT flags let content sit behind the bars, so the layout does not shift when a swipe
     * briefly shows them. The flags can be cleared while the activity is away, so onResume applies
     * them again.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                // hide navigation bar
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                // hide status bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * The View parameter gives these handlers the signature that layout onClick attributes
     * require. With CLEAR_TOP, if the target page is already in the task, the activities above it
     * are finished instead of another copy being stacked on top.
     */
    public void goToAain(View view) {
        intent = new Intent(this, PageAain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToAlif(View view) {
        intent = new Intent(this, PageAlif.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToBay(View view) {
        intent = new Intent(this, PageBay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToChay(View view) {
        intent = new Intent(this, PageChay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToDaal(View view) {
        // Here the handler name and the page class spell the letter differently, as they also do
        // for Qaf, Swad and Wow further down, so search by both names when tracing a path.
        intent = new Intent(this, PageDal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToDdal(View view) {
        intent = new Intent(this, PageDdal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToFay(View view) {
        intent = new Intent(this, PageFay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToGaf(View view) {
        intent = new Intent(this, PageGaf.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToGhain(View view) {
        intent = new Intent(this, PageGhain.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToHaa(View view) {
        intent = new Intent(this, PageHaa.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToHay(View view) {
        intent = new Intent(this, PageHay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToJeem(View view) {
        intent = new Intent(this, PageJeem.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToKaf(View view) {
        intent = new Intent(this, PageKaf.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToKhay(View view) {
        intent = new Intent(this, PageKhay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToLaam(View view) {
        intent = new Intent(this, PageLaam.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToMeem(View view) {
        intent = new Intent(this, PageMeem.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToNoon(View view) {
        intent = new Intent(this, PageNoon.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToPay(View view) {
        intent = new Intent(this, PagePay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToQaf(View view) {
        intent = new Intent(this, PageQaaf.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToRay(View view) {
        intent = new Intent(this, PageRay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToRray(View view) {
        intent = new Intent(this, PageRray.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToSay(View view) {
        intent = new Intent(this, PageSay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToSeen(View view) {
        intent = new Intent(this, PageSeen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToSheen(View view) {
        intent = new Intent(this, PageSheen.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToSsay(View view) {
        intent = new Intent(this, PageSsay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToSwad(View view) {
        intent = new Intent(this, PageSuad.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToTay(View view) {
        intent = new Intent(this, PageTay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToToay(View view) {
        intent = new Intent(this, PageToay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToTtay(View view) {
        intent = new Intent(this, PageTtay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToWow(View view) {
        intent = new Intent(this, PageWao.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToYay(View view) {
        intent = new Intent(this, PageYay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToZal(View view) {
        intent = new Intent(this, PageZal.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToZay(View view) {
        intent = new Intent(this, PageZay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToZoay(View view) {
        intent = new Intent(this, PageZoay.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    public void goToZwad(View view) {
        intent = new Intent(this, PageZwad.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    //bind service
    void bindMusicService() {
        // An explicit intent naming MusicService, used only for binding; onCreate sends a separate
        // intent to start the service.
        Intent playIntent = new Intent(this, MusicService.class);

        // With BIND_AUTO_CREATE the service is created if it is not yet running. The service
        // object reaches the app later through the connection callback; bindService does not
        // return it.
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        // Set right after the request, so that unbindMusicService pairs with this bind.
        serviceBound = true;
    }
    //unbind service
    void unbindMusicService() {
        // Clearing the flag after unbinding makes a second call do nothing.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexing_page_urdu_step_one);
        hideSystemUi();

        // Binding happens before startService; both target the same MusicService, and the bind
        // provides the handle used for pause and resume.
        bindMusicService();

        Intent Playintent = new Intent();
        Playintent.setClass(this, MusicService.class);
        // Starting the service as well keeps it alive apart from the binding, until onDestroy
        // calls stopService.
        startService(Playintent);

        helper = new SpeechHelper(this);
        // The callback is attached before start, so the first playback event already reaches the
        // controller.
        helper.setCallback(new IndexingMusicController(this));
        helper.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // helper is created in onCreate, so it is normally non-null by the time onDestroy runs.
        // Speech is stopped before the music service is torn down.
        helper.stop();

        // Unbinding first and then calling stopService removes both the bound and the started
        // state, which lets the system destroy the service.
        unbindMusicService();

        //stop service
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Switching to a letter page also triggers onPause, but this check leaves music playing in
        // that case; music is paused only when the screen has turned off.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        boolean isScreenOn;

        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        } else {
            // Without a PowerManager the screen is treated as off, so music is paused.
            isScreenOn = false;
        }
        if (!isScreenOn && musicService != null) {
            musicService.pause();
        }
    }

    @Override
    protected void onRestart() {
        // Returning to this stopped instance starts a fresh copy of the activity and finishes this
        // one. The copy repeats onCreate's layout, bind, startService and speech start, while this
        // instance runs its onDestroy teardown after finish.
        super.onRestart();
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are applied again, since the bars may have been restored while the
        // activity was in the background.
        hideSystemUi();
        // Skipped while musicService is still null.
        if (musicService != null) {
            musicService.resume();
        }
    }

}
