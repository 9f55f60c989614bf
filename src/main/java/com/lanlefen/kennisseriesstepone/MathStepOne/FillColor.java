/*
 * A full-screen coloring page. onCreate finds the seven region views of the layout, hides the
 * system bars, binds to and starts MusicService, and starts a SpeechHelper with a
 * FillColorCallback. Each of the four select methods takes a View so it can act as a click
 * handler: it bounces its swatch image with a damped interpolator and plays a matching sound.
 * onPause and onResume pause and resume the music through musicService, and every use of that
 * field checks it for null. onDestroy stops the speech, unbinds and stops the service.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class FillColor extends AppCompatActivity {

    private ExecuteRedColorActivity homeTopView;
    private ExecuteRedColorActivity standView;
    private ExecuteRedColorActivity doorView;
    private ExecuteBlueColorActivity windowView;
    private ExecuteGreenColorActivity circleView;
    private ExecuteYellowColorActivity homeBodyView;
    private ExecuteYellowColorActivity doorHandleView;
    /**
     * One listener instance is shared by every sound the select methods start.
     */
    MediaPlayer.OnCompletionListener completionListener = new FillColorCompletionListener(this);
    MusicService musicService;
    /**
     * Records that bindService was called, so unbindMusicService unbinds only once. unbindService
     * on a connection that is not registered throws IllegalArgumentException.
     */
    private boolean serviceBound = false;
    SpeechHelper stepController;
    ImageView selectedImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator interpolator;
    private ServiceConnection serviceConnection = new FillColorServiceConnection(this);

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

    void bindMusicService() {
        Intent playIntent = new Intent(this, MusicService.class);
        bindService(playIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // The flag is set when the bind is requested, not when the connection arrives, so
        // musicService can still be null while this is true.
        serviceBound = true;
    }

    public void nextToPageA(View view) {
        Intent openPage = new Intent(this, PageOne.class);
        // If PageOne is already in the task, CLEAR_TOP removes the activities above it. The braces
        // after setFlags form a plain block that always runs.
        openPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); {
            startActivity(openPage);
            finish();
        }
    }

    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this page without opening another one, so onDestroy then stops the
        // speech and the music service.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_color);

        // Each cast needs the view with that id in activity_fill_color to be that custom class;
        // otherwise onCreate throws ClassCastException.
        homeTopView = (ExecuteRedColorActivity) findViewById(R.id.HomeTop);
        standView = (ExecuteRedColorActivity) findViewById(R.id.Stand);
        doorView = (ExecuteRedColorActivity) findViewById(R.id.Door);
        windowView = (ExecuteBlueColorActivity) findViewById(R.id.Window);
        circleView = (ExecuteGreenColorActivity) findViewById(R.id.Circle);
        homeBodyView = (ExecuteYellowColorActivity) findViewById(R.id.HomeBody);
        doorHandleView = (ExecuteYellowColorActivity) findViewById(R.id.DoorHandle);

        hideSystemUi();
        // Binding and then also starting the service keeps it running after the unbind, until
        // stopService is called in onDestroy.
        bindMusicService();
        Intent playIntent = new Intent();
        playIntent.setClass(this, MusicService.class);
        startService(playIntent);
        stepController = new SpeechHelper(this);
        stepController.setCallback(new FillColorCallback(this));
        // The speech is started after the bind is requested, but the connection is asynchronous,
        // so the callback may run while musicService is still null.
        stepController.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Speech is stopped before the service is released, so no playback callback from this page
        // reaches the music afterwards.
        stepController.stop();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        // This cancels the started state; the service itself ends only once no client is still
        // bound to it.
        stopService(stopIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off or the page is left without finishing, as with
        // Home; moving to another screen finishes this one and keeps it playing.
        // A missing PowerManager counts as screen off.
        boolean isScreenOff = (powerManager != null) ? !powerManager.isScreenOn() : true;
        if ((isScreenOff || !isFinishing()) && musicService != null) {
            musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // After onCreate, the connection has usually not arrived yet, so the first resume does
        // nothing.
        if (musicService != null) {
            musicService.resume();
        }
    }

    public void selectBlue(View view) {
        selectedImage = (ImageView) findViewById(R.id.blue);

        // The animation is loaded again and given a new interpolator on every tap, so repeated
        // taps restart the bounce from the beginning.
        bounceAnimation = AnimationUtils.loadAnimation(FillColor.this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);

        selectedImage.startAnimation(bounceAnimation);

        // MediaPlayer.create returns an already prepared player, or null if the resource cannot be
        // opened. Every tap makes a new player, so sounds can overlap.
        final MediaPlayer selectBlueSound = MediaPlayer.create(this, R.raw.selected_blue);

        // Both channels are set to 1, the top of MediaPlayer's 0 to 1 volume range.
        selectBlueSound.setVolume(1, 1);

        selectBlueSound.start();

        // Once this method returns, the local reference is gone, so any cleanup of this player has
        // to happen in completionListener.
        selectBlueSound.setOnCompletionListener(completionListener);
    }

    public void selectGreen(View view) {
        // Same steps as selectBlue, with the green swatch and the green sound.
        selectedImage = (ImageView) findViewById(R.id.green);

        bounceAnimation = AnimationUtils.loadAnimation(FillColor.this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);

        selectedImage.startAnimation(bounceAnimation);

        final MediaPlayer selectGreenSound = MediaPlayer.create(this, R.raw.selected_green);

        selectGreenSound.setVolume(1, 1);

        selectGreenSound.start();

        selectGreenSound.setOnCompletionListener(completionListener);
    }

    public void selectRed(View view) {
        // Same steps as selectBlue, with the red swatch and the red sound.
        selectedImage = (ImageView) findViewById(R.id.red);

        bounceAnimation = AnimationUtils.loadAnimation(FillColor.this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);

        selectedImage.startAnimation(bounceAnimation);

        final MediaPlayer selectRedSound = MediaPlayer.create(this, R.raw.selected_red);

        selectRedSound.setVolume(1, 1);

        selectRedSound.start();

        selectRedSound.setOnCompletionListener(completionListener);
    }

    public void selectYellow(View view) {
        // Same steps as selectBlue, with the yellow swatch and the yellow sound.
        selectedImage = (ImageView) findViewById(R.id.yellow);

        bounceAnimation = AnimationUtils.loadAnimation(FillColor.this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);

        selectedImage.startAnimation(bounceAnimation);

        final MediaPlayer selectYellowSound = MediaPlayer.create(this, R.raw.selected_yellow);

        selectYellowSound.setVolume(1, 1);

        selectYellowSound.start();

        selectYellowSound.setOnCompletionListener(completionListener);
    }

    public void startOver(View view) {
        // The intent targets this same class with CLEAR_TOP, and this instance then finishes. A
        // fresh FillColor replaces it, with new region views, so every drawn path is gone.
        Intent startOverXml = new Intent(FillColor.this, FillColor.class);
        startOverXml.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); {
            startActivity(startOverXml);
            finish();
        }
    }
}
