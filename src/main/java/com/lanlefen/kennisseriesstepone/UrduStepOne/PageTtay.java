/*
 * Runs one letter page as an activity whose tap handlers share state with helper objects built
 * from this: the scratch view currentImage, the single fadeAnimator, sequenceState, animating and
 * one done flag per picture, all package-private so those helpers can reach them. Each handler
 * sends the other words back to full alpha, cancels the running fade, bounces and sounds its own
 * picture and sets its flag. The handler that completes the set points currentImage at the arrow
 * and calls fadeOut. onCreate starts and binds the music service, then starts the speech helper
 * and a countdown; onDestroy stops the speech helper, unbinds and stops the service.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.ObjectAnimator;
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

/**
 * Page with four tappable pictures: the letter and its words. Each tap bounces its picture and
 * plays its clip, and once all four have been tapped the arrow starts fading out.
 */
public class PageTtay extends AppCompatActivity {

    /**
     * Null until assigned outside these methods; binding completes asynchronously, so onPause and
     * onResume check it before use.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Package-private so the listener, timer and callback objects built with this can read or
     * change it; the tap handlers only ever set it to -2, once every picture is done.
     */
    int sequenceState = 0;
    /**
     * Set true at the start of each tap and when leaving for the writing page, and false only when
     * a tap completes the set, just before the arrow fade.
     */
    boolean animating = false;
    /**
     * The done flags are never reset here, so once all four are true every later tap restarts the
     * arrow fade.
     */
    boolean ttayDone = false;
    boolean televisionDone = false;
    boolean tokriDone = false;
    boolean topiDone = false;
    /**
     * Scratch reference each handler reuses for every view it touches; after a tap it is left on
     * the tapped picture, or on the arrow when the set is complete, and fadeIn and fadeOut animate
     * whatever it holds.
     */
    ImageView currentImage;
    /**
     * Holds the latest fade so cancelAnimation can stop it; fadeIn and fadeOut overwrite it
     * without cancelling first.
     */
    ObjectAnimator fadeAnimator;

    /**
     * One listener instance is shared by every clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new TtayCompletionListener(this);
    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that is not
     * bound.
     */
    private boolean isBound = false;

    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // Nulling the field makes a second call a no-op.
            fadeAnimator = null;
        }
    }

    /**
     * The animator captures currentImage at this moment, so set it first.
     */
    final void fadeIn() {
        // Runs alpha from 0.2 back to 1 over 500 ms, with its own listener object built from this.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new TtayAnimationEndListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Mirror of fadeIn, from 1 down to 0.2, with a different listener; the tap handlers call
        // it only after pointing currentImage at the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new TtayAnimationEndHandler(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Immersive sticky mode hides both bars and lets a swipe show them only briefly; the
        // layout flags keep content laid out as if the bars were absent, so it does not jump.
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Restore the other words and stop any fade, then show the cloud over 400 ms, bounce the word
     * and play its clip.
     */
    public void appearTelevision(View view) {

        animating = true;
        // Setting this flag before the check below is what lets the tap that completes the set
        // start the arrow fade.
        televisionDone = true;
        currentImage = findViewById(R.id.tokri);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.topi);
        currentImage.animate().alpha(1f);
        // Runs after the other words have been sent back to full alpha; cancel leaves a view at
        // whatever alpha it had reached, so the restore above is what brings it back.
        cancelAnimation();
        currentImage = findViewById(R.id.televisioncloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.television);
        // A fresh Animation and interpolator per tap, so a new bounce shares no timing with one
        // still running on another picture.
        bounceAnimation = AnimationUtils.loadAnimation(PageTtay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // Each tap creates its own player from the raw clip and stores it here, replacing the
        // reference to any earlier one.
        mediaPlayer = MediaPlayer.create(PageTtay.this, R.raw.ttay_television);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Example: after ttay, tokri and topi have been tapped only televisionDone is false; this
        // tap sets it, the check passes, and the arrow fade starts while the clip plays.
        if (ttayDone && televisionDone && tokriDone && topiDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearTelevision for the tokri picture, restoring television and topi instead.
     */
    public void appearTokri(View view) {

        animating = true;
        tokriDone = true;
        currentImage = findViewById(R.id.television);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.topi);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.tokricloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.tokri);
        bounceAnimation = AnimationUtils.loadAnimation(PageTtay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageTtay.this, R.raw.ttay_tokri);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ttayDone && televisionDone && tokriDone && topiDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearTelevision for the topi picture, restoring television and tokri instead.
     */
    public void appearTopi(View view) {

        animating = true;
        topiDone = true;
        currentImage = findViewById(R.id.television);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.tokri);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.topicloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.topi);
        bounceAnimation = AnimationUtils.loadAnimation(PageTtay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageTtay.this, R.raw.ttay_topi);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ttayDone && televisionDone && tokriDone && topiDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Unlike the word handlers, restores all three words, shows no cloud and leaves the letter's
     * own alpha untouched.
     */
    public void appearTtay(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentImage != null) currentImage.animate().alpha(1f);
        animating = true;
        ttayDone = true;
        currentImage = findViewById(R.id.television);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.tokri);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.topi);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.ttay);
        bounceAnimation = AnimationUtils.loadAnimation(PageTtay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageTtay.this, R.raw.ttay);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ttayDone && televisionDone && tokriDone && topiDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP brings back an existing index page by removing the activities above it;
        // finish() drops this page in either case.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityTtay(View view) {
        animating = true;
        // The string extra under "activity" identifies this page to the writing screen, and
        // finish() keeps Back from returning here.
        writingIntent = new Intent(PageTtay.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "ttay");
        startActivity(writingIntent);
        finish();
    }

    private ServiceConnection serviceConnection = new TtayServiceConnection(this);

    /**
     * BIND_AUTO_CREATE creates the service if needed; because onCreate also starts it, it lives
     * until both unbindMusic and stopService have run.
     */
    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusic() {
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_ttay);
        hideSystemUi();
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new TtayMusicControlCallback(this));
        speechHelper.start();
        // Countdown of 23000 ms with 1000 ms ticks, started once each time the page is created.
        new TtayCountdownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // With both the binding and the start released below, the service is free to be destroyed.
        speechHelper.stop();
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off, PowerManager is unavailable, or the page is left
        // without finishing (Home, another app); opening the next page keeps it playing.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied here because the bars may have been shown while the page was away.
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
