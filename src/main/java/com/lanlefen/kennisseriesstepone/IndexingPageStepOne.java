/*
 * Shows the index of letter pages and starts a page activity for each tapped button. On creation
 * it binds to MusicService and also starts it, so the service runs as a started service until
 * onDestroy unbinds and stops it. A SpeechHelper asks for audio focus, and the callback pauses the
 * music on any focus loss. onPause pauses the music only when the screen is off, and onResume
 * resumes it. The bound musicService is null until the connection arrives, so each use of it
 * checks for null first.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Index screen for the English letter pages A to Z and the phonic words. Each button opens a page
 * on top of this activity without finishing it, so going back returns here.
 */
public class IndexingPageStepOne extends AppCompatActivity {

    /**
     * Reused by every goToPage handler, so it holds only the last intent that was built.
     */
    Intent navIntent;
    /**
     * Set from the binder when the connection arrives and cleared on disconnect. Binding is
     * asynchronous, so it stays null for a while after onCreate.
     */
    MusicService musicService;
    /**
     * Records that bindService was called, so unbindMusicService unbinds at most once per bind.
     */
    private boolean serviceBound = false;
    SpeechHelper stepController;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only if the binder MusicService hands back is its MusicBinder; any
            // other binder would throw ClassCastException here.
            musicService = ((MusicService.MusicBinder) service).getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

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

    public void goToPageA(View view) {
        navIntent = new Intent(this, pageA.class);
        startActivity(navIntent);
    }

    public void goToPageB(View view) {
        navIntent = new Intent(this, PageB.class);
        startActivity(navIntent);
    }

    public void goToPageC(View view) {
        navIntent = new Intent(this, pageC.class);
        startActivity(navIntent);
    }

    public void goToPageD(View view) {
        navIntent = new Intent(this, pageD.class);
        startActivity(navIntent);
    }

    public void goToPageE(View view) {
        navIntent = new Intent(this, pageE.class);
        startActivity(navIntent);
    }

    public void goToPageF(View view) {
        navIntent = new Intent(this, pageF.class);
        startActivity(navIntent);
    }

    public void goToPageG(View view) {
        navIntent = new Intent(this, pageG.class);
        startActivity(navIntent);
    }

    public void goToPageH(View view) {
        navIntent = new Intent(this, pageH.class);
        startActivity(navIntent);
    }

    public void goToPageI(View view) {
        navIntent = new Intent(this, pageI.class);
        startActivity(navIntent);
    }

    public void goToPageJ(View view) {
        navIntent = new Intent(this, pageJ.class);
        startActivity(navIntent);
    }

    public void goToPageK(View view) {
        navIntent = new Intent(this, pageK.class);
        startActivity(navIntent);
    }

    public void goToPageL(View view) {
        navIntent = new Intent(this, pageL.class);
        startActivity(navIntent);
    }

    public void goToPageM(View view) {
        navIntent = new Intent(this, pageM.class);
        startActivity(navIntent);
    }

    public void goToPageN(View view) {
        navIntent = new Intent(this, pageN.class);
        startActivity(navIntent);
    }

    public void goToPageO(View view) {
        navIntent = new Intent(this, pageO.class);
        startActivity(navIntent);
    }

    public void goToPageP(View view) {
        navIntent = new Intent(this, pageP.class);
        startActivity(navIntent);
    }

    public void goToPageQ(View view) {
        navIntent = new Intent(this, pageQ.class);
        startActivity(navIntent);
    }

    public void goToPageR(View view) {
        navIntent = new Intent(this, pageR.class);
        startActivity(navIntent);
    }

    public void goToPageS(View view) {
        navIntent = new Intent(this, pageS.class);
        startActivity(navIntent);
    }

    public void goToPageT(View view) {
        navIntent = new Intent(this, pageT.class);
        startActivity(navIntent);
    }

    public void goToPageU(View view) {
        navIntent = new Intent(this, pageU.class);
        startActivity(navIntent);
    }

    public void goToPageV(View view) {
        navIntent = new Intent(this, pageV.class);
        startActivity(navIntent);
    }

    public void goToPageW(View view) {
        navIntent = new Intent(this, pageW.class);
        startActivity(navIntent);
    }

    public void goToPageX(View view) {
        navIntent = new Intent(this, pageX.class);
        startActivity(navIntent);
    }

    public void goToPageY(View view) {
        navIntent = new Intent(this, pageY.class);
        startActivity(navIntent);
    }

    public void goToPageZ(View view) {
        navIntent = new Intent(this, pageZ.class);
        startActivity(navIntent);
    }

    public void goToPhonicWordA(View view) {
        navIntent = new Intent(this, PhonicWordA.class);
        startActivity(navIntent);
    }

    void bindMusicService() {
        Intent playIntent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if it is not running yet. onServiceConnected fires
        // later, not during this call.
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    void unbindMusicService() {
        // The flag keeps a second call, or a call without an earlier bind, away from
        // unbindService, which throws IllegalArgumentException for a connection that is not bound.
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indexing_page_step_one);

        hideSystemUi();
        // The bind gives this screen a handle for pause and resume, while startService keeps the
        // service alive on its own, apart from any binding.
        bindMusicService();
        Intent playIntent = new Intent();
        playIntent.setClass(this, MusicService.class);
        startService(playIntent);
        stepController = new SpeechHelper(this);
        // In SpeechHelper, a permanent focus loss calls onPlaybackEnd and every other change
        // except a gain calls onPlaybackStart. This screen treats both alike and pauses the music.
        stepController.setCallback(new SpeechHelper.PlaybackCallback() {
            @Override
            public void onPlaybackStart() {
                if (musicService != null) {
                    musicService.pause();
                }
            }

            @Override
            public void onPlaybackEnd() {
                if (musicService != null) {
                    musicService.pause();
                }
            }
        });
        // Only the playback callback is set, so start just requests audio focus and does not
        // schedule the idle prompt.
        stepController.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the audio focus back, so the focus listener no longer calls into this destroyed
        // screen.
        stepController.stop();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        // Once unbound, stopping the started service ends it unless another component still holds
        // a binding.
        stopService(stopIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as screen off. When the screen is on and a page is opened,
        // this does not pause, so the music keeps playing under the page.
        boolean isScreenOff = (powerManager != null) ? !powerManager.isScreenOn() : true;
        if (isScreenOff && musicService != null) {
            musicService.pause();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this stopped screen, for example after a page's back press, starts a
        // fresh index and finishes this one. onCreate then runs again, which rebinds and restarts
        // the music service.
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, not only in onCreate, so the bars are hidden again after
        // returning from another screen.
        hideSystemUi();
        // The binding may not have connected yet on the first resume after onCreate, in which case
        // this call is skipped.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
