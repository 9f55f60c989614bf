/*
 * Shows the opening welcome video full screen while background music plays. onCreate binds to and
 * starts MusicService, starts SpeechHelper with WelcomeMusicListener, and plays the
 * welcome_graphic raw resource in a VideoView whose end goes to WelcomeCompletionListener. onPause
 * and onResume pause and resume the music once the binding has delivered musicService. onDestroy
 * stops speech, unbinds, and stops the service.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;

public class EnglishStepOneWelcome extends AppCompatActivity {
    SpeechHelper speechHelper;
    MusicService musicService;
    private VideoView videoView;

    private void hideSystemUi(){
        View decoreView = getWindow().getDecorView();
        decoreView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }
    /**
     * Lets unbindMusicService call unbindService only after a bind, and only once per bind.
     */
    private boolean bound = false;
    /** Defines callbacks for service binding, passed to bindService() */
    private ServiceConnection serviceConnection = new WelcomeServiceConnection(this);
    /**
     * The connection arrives asynchronously, so musicService may be null for a while after this
     * returns.
     */
    void bindMusicService(){
        Intent intent = new Intent(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }
    void unbindMusicService(){
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_english_step_one_new);
        hideSystemUi();
        bindMusicService();
        Intent music = new Intent();
        music.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        startService(music);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback( new WelcomeMusicListener(this));
        speechHelper.start();
        videoView =(VideoView)findViewById(R.id.videoView2);
        // An android.resource URI built from the package name and the raw id lets VideoView load
        // the bundled video by path.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.welcome_graphic;
        videoView.setVideoPath(uriPath);
        videoView.setOnCompletionListener(new WelcomeCompletionListener(this));
        videoView.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        unbindMusicService();
        Intent music = new Intent();
        music.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        stopService(music);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager =(PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean screen = powerManager != null ? powerManager.isScreenOn() : false;
        // Music pauses when the screen is off or the page is left without finishing, as with
        // Home. A null PowerManager counts as off.
        if(musicService != null && (!screen || !isFinishing()) ){
            musicService.pause();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume because the immersive flags can be cleared while the activity
        // is away.
        hideSystemUi();
        if(musicService != null){
            musicService.resume();
        }
    }
}
