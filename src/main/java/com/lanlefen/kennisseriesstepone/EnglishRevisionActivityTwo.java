/*
 * Runs the revision screen for the letter u, chosen by the "activity_name" intent extra, in the
 * same way as EnglishRevisionActivity but with an eight-entry sequence and its own helper classes.
 * onCreate sets the layout and sequence, hides the system bars, binds to and starts MusicService,
 * and starts SpeechHelper with EnglishRevisionTwoSoundCallback. It then plays lets_revise, starts
 * ImageSequenceThread and schedules StartPopRunnable for 14 s later. onPause, onResume and
 * onDestroy pause or resume the music, release mediaPlayer, and undo the binding and the service
 * start.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

public class EnglishRevisionActivityTwo extends AppCompatActivity {
    String activityName; // Expected will be single encoded letter (a-z)
    /**
     * Sized to match the u sequence; any other name leaves these eight zeros in place.
     */
    int[] imageIds = new int[8];
    MusicService musicService;
    int sequenceIndex =0;
    Animation bounceAnimation;
    SpeechHelper speechHelper;
    ImageView currentImage;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    MediaPlayer.OnCompletionListener completionListener =  new RevisionActivityCompletionListener(this);


    private void hideSystemUi(){
        View decoreView = getWindow().getDecorView();
        decoreView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Only "u" has a case: u, umbrella, u, umbrella, u, uncle, u, uncle, which is two words used
     * twice each, each one after the letter. Every other name sets no layout and keeps imageIds; a
     * null name throws NullPointerException from the switch.
     */
    public void setupRevision(String activityName){
        switch (activityName) {

            case "u" : setContentView(R.layout.revision_u);
                int[] imageIds_u = new int[] { R.raw.u, R.raw.umbrella, R.raw.u , R.raw.umbrella, R.raw.u, R.raw.uncle, R.raw.u, R.raw.uncle };
                imageIds = imageIds_u;
                return;

            default: break;
        }

    }
    /**
     * Guards unbindMusicService so that unbindService is called only after a bind, and at most
     * once per bind.
     */
    private boolean bound = false;
    /** Defines callbacks for service binding, passed to bindService() */
    private ServiceConnection serviceConnection = new RevisionActivityServiceConnection(this);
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
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), "Listen Carefully",
                Toast.LENGTH_SHORT).show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activityName = getIntent().getStringExtra("activity_name");
        setupRevision(activityName);
        hideSystemUi();
        bindMusicService();
        Intent music = new Intent();
        music.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        startService(music);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback( new EnglishRevisionTwoSoundCallback(this));
        speechHelper.start();
        MediaPlayer introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.lets_revise);
        introPlayer.start();
        introPlayer.setOnCompletionListener(completionListener);

        ImageSequenceThread revisionSequenceThread =   new ImageSequenceThread(this);
        revisionSequenceThread.start();
        StartPopRunnable startRunnable = new StartPopRunnable(this);
        // The Handler uses the main thread's looper, so StartPopRunnable runs on the UI thread 14
        // 000 ms after onCreate.
        Handler startRunnableHandler  = new Handler();
        startRunnableHandler.postDelayed(startRunnable,14000);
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
        // Music pauses only when the display is off, and a null PowerManager counts as off.
        boolean screen = powerManager != null ? powerManager.isScreenOn() : false;
        if(musicService != null && !screen ){
            musicService.pause();
        }
        // mediaPlayer may not be assigned yet. A released player cannot be restarted, so the reference is cleared.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied because the immersive flags can be cleared while the activity is away.
        hideSystemUi();
        if(musicService != null){
            musicService.resume();
        }
    }
}
