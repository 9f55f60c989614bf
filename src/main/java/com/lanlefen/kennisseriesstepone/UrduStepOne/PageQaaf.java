/*
 * Runs a lesson page with four tappable views, each with its own clip. A tap sets that view's done
 * flag, brings the other pictures back to full alpha, cancels any stored fade, bounces the view
 * and plays its clip. When all four flags are true, the handler points currentImage at the arrow
 * and fades it, and any later tap does so again. currentImage and fadeAnimator are shared by the
 * handlers and the fade helpers, so the view a fade acts on is whichever currentImage holds at the
 * call. The music service and a SpeechHelper follow the page lifecycle from onCreate to onDestroy.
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

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageQaaf extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Never assigned in this class; every use checks it for null, so pause and resume are skipped
     * while it stays null.
     */
    MusicService musicService;
    SpeechHelper contentLoader;

    ImageView currentImage;
    Intent writingIntent;

    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;

    MediaPlayer mediaPlayer;

    ObjectAnimator fadeAnimator;

    /**
     * Stays 0 until the four flags are all true, when it is set to -2; no other value is written
     * here.
     */
    int arrowState = 0;

    /**
     * True from the first tap until the all-done branch clears it; the writing-page launch also
     * sets it.
     */
    boolean inProgress = false;
    /**
     * Set only to true and never reset here, so repeat taps add nothing, and the arrow appears
     * after the fourth distinct view, in any order.
     */
    boolean qaafDone = false, qameezDone = false, qenchiDone = false, qaleenDone = false;

    MediaPlayer.OnCompletionListener completionListener = new PageQaafCompletionListener(this);

    private boolean bound = false;
    private ServiceConnection serviceConnection = new PageQaafServiceConnection(this);

    // Binds this page to the music service
    void bindMusic() {
        bindService(new Intent(PageQaaf.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        // unbindService throws IllegalArgumentException for an unregistered connection, so the
        // flag blocks a second or early unbind.
        if ( bound ) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    final void cancelAnimator() {
        // Nulling the field after cancel makes a repeat call do nothing.
        if ( fadeAnimator != null ) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn() {
        // Fades currentImage as it stands now from 0.2 to 1 over 500 ms; callers set currentImage
        // first.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageQaafAnimationEndListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // From 1 to 0.2 over 500 ms. It replaces fadeAnimator without cancelling the old one, so
        // the tap handlers call cancelAnimator before reaching it.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageQaafAnimationEndRetryListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * currentImage is used before any findViewById; whatever it last pointed at, if anything, goes
     * to full alpha.
     */
    public void appearQaaf(View view) {

        if (currentImage != null) currentImage.animate()
                .alpha(1);

        inProgress = true;

        qaafDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.qaleen);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.qenchi);
        currentImage.animate()
                .alpha(1);


        currentImage = (ImageView) findViewById(R.id.qameez);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // The qaf view only bounces and plays its clip: it gets no cloud and no alpha animation,
        // unlike the three picture handlers.
        currentImage = (ImageView) findViewById(R.id.qaf);

        bounceAnimation = AnimationUtils.loadAnimation(PageQaaf.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PageQaaf.this, R.raw.qaf);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( qaafDone && qameezDone && qenchiDone && qaleenDone ) {

            // Pointing currentImage at the arrow must precede fadeOut, which reads currentImage.
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    /**
     * Tap handler for qaleen; it restores qenchi and qameez. The View argument is not used.
     */
    public void appearQaleen(View view) {

        inProgress = true;

        qaleenDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.qenchi);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.qameez);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView qaleenCloud = (ImageView) findViewById(R.id.qaleencloud);
        // Reveals only this cloud, over 400 ms; clouds from earlier taps are never hidden here and
        // stay visible.
        qaleenCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.qaleen);

        // A new Animation is loaded on each tap, so the interpolator below is set on an animation
        // not yet running.
        bounceAnimation = AnimationUtils.loadAnimation(PageQaaf.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        // Overrides any interpolator declared in the bounce resource.
        bounceAnimation.setInterpolator(bounceInterpolator);

        // The bounce is a view Animation, separate from the alpha property, so this fade-up runs
        // alongside it.
        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        // The previous player in the field is overwritten, not stopped, so an earlier clip may
        // still be playing.
        mediaPlayer = MediaPlayer.create(PageQaaf.this, R.raw.qaf_qaleen);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( qaafDone && qameezDone && qenchiDone && qaleenDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            // cancelAnimator already ran above, so the fade being replaced is not still running.
            fadeOut();

        }

    }

    /**
     * Tap handler for qameez, same order of steps as qaleen; it restores qaleen and qenchi.
     */
    public void appearQameez(View view) {

        inProgress = true;

        qameezDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.qaleen);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.qenchi);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView qameezCloud = (ImageView) findViewById(R.id.qameezcloud);
        qameezCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.qameez);

        bounceAnimation = AnimationUtils.loadAnimation(PageQaaf.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PageQaaf.this, R.raw.qaf_qameez);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( qaafDone && qameezDone && qenchiDone && qaleenDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    /**
     * Tap handler for qenchi; it restores qaleen and qameez.
     */
    public void appearQenchi(View view) {

        inProgress = true;

        qenchiDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.qaleen);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.qameez);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView qenchiCloud = (ImageView) findViewById(R.id.qenchicloud);
        qenchiCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.qenchi);

        bounceAnimation = AnimationUtils.loadAnimation(PageQaaf.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Here the player is created before the animations start and started right after the
        // bounce, unlike the other handlers; the clip resource is qaf_qainchi.
        mediaPlayer = MediaPlayer.create(PageQaaf.this, R.raw.qaf_qainchi);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( qaafDone && qameezDone && qenchiDone && qaleenDone ) {

            // Any of the four handlers can complete the set, for example qenchi tapped after qaaf,
            // qameez and qaleen.
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    public void goToIndex(View view) {

        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // With CLEAR_TOP, an index activity already in the task has the activities above it closed
        // instead of a new copy stacked on top.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        // Finishing makes isFinishing() true in onPause, so with the screen on the music keeps
        // playing.
        finish();

    }

    // On click, the user enters the writing environment
    public void goToWritingActivityQaaf(View view) {

        inProgress = true;

        // launch the writing activity
        writingIntent = new Intent(PageQaaf.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "activity" extra is the only page-specific value passed to the writing screen.
        writingIntent.putExtra("activity", "qaaf");
        startActivity(writingIntent);
        finish();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_qaaf);

        hideSystemUi();

        bindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PageQaaf.this, MusicService.class);
        // Started as well as bound, so the service outlives this binding until stopService in
        // onDestroy.
        startService(musicIntent);

        contentLoader = new SpeechHelper(PageQaaf.this);
        contentLoader.setCallback(new PageQaafPlaybackControl(PageQaaf.this));
        contentLoader.start();

        // The timer is started without being stored, so nothing in this class refers to it
        // afterwards.
        new PageQaafTimer(this, 23000L, 1000L).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentLoader.stop();

        // Unbinding comes before stopService; the service ends only once both are done.
        unbindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PageQaaf.this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause() {

        super.onPause();

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        boolean screenOn;

        if ( powerManager == null ) {
            // With no PowerManager the screen counts as off, so the music pauses below.
            screenOn = false;
        } else {
            screenOn = powerManager.isScreenOn();
        }

        // Music pauses with the screen off or when the page is left without finishing (Home).
        // Moving to another page finishes this one and keeps it playing.
        if ( !screenOn || !isFinishing() ) {
            // Example: with the screen off the music pauses whether or not the page is finishing.
            if ( musicService != null ) {
                musicService.pause();
            }
        }

    }

    @Override

    protected void onResume() {

        super.onResume();

        // Reapplied on each resume so the fullscreen state returns whenever the page comes back to
        // the foreground.
        hideSystemUi();

        if ( musicService != null ) {
            musicService.resume();
        }

    }
}
