package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.IndexingPageStepOne;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

/**
 * Intro screen that plays the welcome video over background music from MusicService.
 */
public class MathStepOneWelcome extends AppCompatActivity {

    ///Declare video view variable
    private VideoView videoView;
    SpeechHelper speechHelper;
    MusicService musicService;
    private boolean bound = false;

    ///Method to hide the system bars
    private void hideSystemUi(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    ///Method to open Indexing page
    public void nextToPageIndex(View view){
        Intent intent = new Intent(this, IndexingPageStepTwo.class);
        startActivity(intent);
        finish();
    }

    private ServiceConnection serviceConnection = new MathStepOneWelcomeServiceConnection(this);

    /**
     * bound is set as soon as the bind is requested. unbindMusic checks it so that unbindService,
     * which throws for an unregistered connection, runs at most once.
     */
    void bindMusic() {
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_step_one_welcome);

        hideSystemUi();
        // Binding gives this page a handle to the service. The separate startService keeps it
        // running apart from the binding until stopService in onDestroy.
        bindMusic();

        Intent intent = new Intent();
        intent.setClass( this, MusicService.class );
        startService(intent);

        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new MathStepOneWelcomeServiceCallback(this));
        speechHelper.start();

        ///Assigned to the video view in xml
        videoView = (VideoView) findViewById(R.id.mathStepOne);

        ///Assigning the video resource to the video view widget
        videoView.setVideoPath("android.resource://"+getPackageName()+"/2131492999");

        videoView.setOnCompletionListener(new MathStepOneWelcomeCompletionListener(this));

        ///Start video
        videoView.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        // Unbind first, then stop, so the service ends with this page.
        unbindMusic();
        Intent intent = new Intent();
        intent.setClass( this, MusicService.class );
        stopService(intent);
    }

    protected void onPause(){
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music is paused when the screen is off or the page is left without finishing, as with
        // Home, and a missing PowerManager counts as off. Leaving for another page finishes this
        // one and keeps it playing.
        if((pm != null ? !pm.isScreenOn() : true) || !isFinishing()) {
            if(musicService != null) {
                musicService.pause();
            }
        }
    }

    /**
     * musicService stays null until the connection callback runs, so the first resume may find
     * nothing to resume.
     */
    protected void onResume(){
        super.onResume();
        hideSystemUi();
        if(musicService != null) {
            musicService.resume();
        }
    }

}
