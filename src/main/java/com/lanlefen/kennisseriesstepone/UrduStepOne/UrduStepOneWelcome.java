/*
 * Runs the welcome screen's lifecycle around a shared MusicService. onCreate binds and starts the
 * service, starts a SpeechHelper whose callbacks pause the music, and plays the video. onDestroy
 * undoes these steps in order: it stops the helper, unbinds, then stops the service. In between,
 * onPause pauses the music only when the screen is off, and onResume resumes it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

/**
 * Plays the intro video over MusicService background music, then opens the Urdu index
 * IndexingPageUrduStepOne when the video ends.
 */
public class UrduStepOneWelcome extends AppCompatActivity {

    /**
     * Records that a bind was requested, so that unbindMusicService calls unbindService at most
     * once per bind.
     */
    private boolean isBound;
    /**
     * Null until the connection callback arrives and again after a disconnect; every use in this
     * class checks for null first.
     */
    MusicService musicService;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className,
                                       IBinder binder) {
            MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
            musicService = b.getService();
        }

        public void onServiceDisconnected(ComponentName className) {
            musicService = null;
        }
    };


    private VideoView videoView;
    SpeechHelper playbackHelper;

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    void bindMusicService() {
        Intent i = new Intent(this, MusicService.class);
        // Binding is asynchronous: serviceConnection fills in musicService later, not this call.
        bindService(i, serviceConnection, 1);
        isBound = true;
    }

    void unbindMusicService() {
        if (isBound) {
            // Guarded because unbinding a connection that is not bound throws
            // IllegalArgumentException.
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_english_step_one_new);
        hideSystemUi();

        bindMusicService();
        // Starting the service as well as binding it keeps it running past the unbind, until
        // onDestroy calls stopService.
        Intent service = new Intent();
        service.setClass(this,MusicService.class);
        startService(service);

        playbackHelper = new SpeechHelper(this);
        playbackHelper.setCallback(new SpeechHelper.PlaybackCallback() {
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

        playbackHelper.start();

        videoView = (VideoView)findViewById(R.id.videoView2);
        // Builds an android.resource URI that addresses a packaged resource by its numeric id.
        String uriPath = "android.resource://" + getPackageName() + "/2131493000";
        videoView.setVideoPath(uriPath);
        videoView.setOnCompletionListener(mediaPlayer -> {
            // This activity is not finished here, so it stays under the index page on the back
            // stack.
            Intent intent = new Intent(UrduStepOneWelcome.this, IndexingPageUrduStepOne.class);
            // Scene transitions need API 21 (LOLLIPOP); older devices open the page without one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(UrduStepOneWelcome.this).toBundle());
            } else {
                startActivity(intent);
            }
        });

        videoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown mirrors onCreate: the speech helper stops first, then the connection is
        // released, and last the started service is stopped.
        playbackHelper.stop();
        unbindMusicService();
        Intent service = new Intent();
        service.setClass(this,MusicService.class);
        stopService(service);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A null PowerManager counts as the screen being off, so the music pauses. With the screen
        // on, such as when another activity comes to the front, the music keeps playing.
        boolean isScreenOn = (powerManager != null && powerManager.isScreenOn());
        if (!isScreenOn) {
            if(musicService!=null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Skipped while the connection has not yet been delivered.
        if(musicService!=null) {
            musicService.resume();
        }
    }
}
