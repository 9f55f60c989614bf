/*
 * Shows nine shapes: two squares, three circles, two rectangles and two triangles. Tapping one
 * bounces it, fades in its cloud over 400 ms and plays the spoken name of its kind at full volume;
 * each tap gets its own MediaPlayer, which ShapesCompletionListener stops and releases when the
 * clip ends. Background music comes from MusicService, which the page binds and starts in
 * onCreate, pauses in onPause, resumes in onResume and stops in onDestroy. ShapesIdleCallback
 * pauses the music when SpeechHelper playback starts and when it ends.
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

public class Shapes extends AppCompatActivity {
    Animation bounceAnimation;
    DampedOscillationInterpolator springInterpolator;
    /**
     * The latest tap's player; each tap creates a new one, so clips from quick taps can overlap.
     */
    MediaPlayer player;
    /**
     * The shape most recently bounced; every tap handler sets it.
     */
    ImageView currentImage;
    int step = 0;
    /**
     * Set just before leaving for the index.
     */
    boolean leaving = false;
    boolean flagOne = false;
    boolean flagTwo = false;
    boolean flagThree = false;
    boolean flagFour = false;
    MusicService musicService;
    MediaPlayer.OnCompletionListener completionListener = new ShapesCompletionListener(this);
    /**
     * Guards unbindService so unbindMusic does nothing unless bindMusic ran, and does nothing on a
     * second call.
     */
    private boolean bound = false;
    private ServiceConnection serviceConnection = new ShapesServiceConnection(this);
    SpeechHelper idleWatcher;

    /**
     * BIND_AUTO_CREATE creates the service if needed; ShapesServiceConnection fills in
     * musicService later, so it can be null until then.
     */
    void bindMusic() {
        bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() { if (bound) { unbindService(serviceConnection); bound = false; } }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Sticky immersive fullscreen that hides both system bars; onResume reapplies it because
        // the bars can return while the page is away.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void goToIndex(View view) {
        leaving = true;
        Intent intent = new Intent(this, IndexingPageStepTwo.class);
        // CLEAR_TOP removes any activities above an existing IndexingPageStepTwo in the task, and
        // finish() closes this page too.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shapes);
        hideSystemUi();
        bindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        // Starting the service as well as binding keeps it running until onDestroy calls
        // stopService.
        startService(music);
        idleWatcher = new SpeechHelper(this);
        idleWatcher.setCallback(new ShapesIdleCallback(this));
        idleWatcher.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper, then unbinds and stops MusicService; the service ends once it is
        // stopped and no client is still bound.
        idleWatcher.stop();
        unbindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses when the screen turns off, PowerManager is unavailable or the page is left
        // without finishing, as with Home. Switching activities finishes this one and keeps it
        // playing.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Example: pressing Home leaves isFinishing false, so the music pauses; goToIndex calls
        // finish() first, so with the screen on none of the three tests holds and the music keeps
        // playing.
        if (pm == null || !pm.isScreenOn() || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Binding completes asynchronously, so on the first resume musicService is normally still
        // null and nothing resumes.
        if (musicService != null) {
            musicService.resume();
        }
    }

    public void saySquareOne(View view) {
        // Each handler pairs one cloud view with one shape view; here they are squareCloud1 and
        // square1.
        ImageView cloud = (ImageView) findViewById(R.id.squareCloud1);
        currentImage = (ImageView) findViewById(R.id.square1);
        // A fresh Animation is loaded for each tap, and setInterpolator replaces the XML's
        // interpolator with the damped oscillation.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // The cloud reaches full opacity in 400 ms; nothing in this class hides it, so later taps
        // leave it at 1.
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.square);
        // Full volume on both channels; MediaPlayer volumes range from 0.0 to 1.0.
        player.setVolume(1, 1);
        player.start();
        // Registered just after start; when the clip ends, ShapesCompletionListener stops and
        // releases this player.
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Same steps as saySquareOne for the second square and its cloud, with the same square clip.
     */
    public void saySquareTwo(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.squareCloud2);
        currentImage = (ImageView) findViewById(R.id.square2);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.square);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * All three circle handlers play the circle clip; only the shape and cloud views differ.
     */
    public void sayCircleOne(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.circleCloud1);
        currentImage = (ImageView) findViewById(R.id.circle1);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.circle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Same as sayCircleOne, using circle2 and circleCloud2.
     */
    public void sayCircleTwo(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.circleCloud2);
        currentImage = (ImageView) findViewById(R.id.circle2);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.circle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Same as sayCircleOne, using circle3 and circleCloud3.
     */
    public void sayCircleThree(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.circleCloud3);
        currentImage = (ImageView) findViewById(R.id.circle3);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.circle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Both rectangle handlers play the rectangle clip; this one uses rectangle1 and
     * rectangleCloud1.
     */
    public void sayRectangleOne(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.rectangleCloud1);
        currentImage = (ImageView) findViewById(R.id.rectangle1);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.rectangle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Same as sayRectangleOne, using rectangle2 and rectangleCloud2.
     */
    public void sayRectangleTwo(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.rectangleCloud2);
        currentImage = (ImageView) findViewById(R.id.rectangle2);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.rectangle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Both triangle handlers play the triangle clip; this one uses triangle1 and triangleCloud1.
     */
    public void sayTriangleOne(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.triangleCloud1);
        currentImage = (ImageView) findViewById(R.id.triangle1);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.triangle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }

    /**
     * Same as sayTriangleOne, using triangle2 and triangleCloud2.
     */
    public void sayTriangleTwo(View view) {
        ImageView cloud = (ImageView) findViewById(R.id.triangleCloud2);
        currentImage = (ImageView) findViewById(R.id.triangle2);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.triangle);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
    }
}
