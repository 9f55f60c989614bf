/*
 * Runs one letter page where each of four picture taps brings the other pictures back to full
 * opacity, stops any running alpha fade, bounces the tapped picture and plays its clip, while four
 * tap flags record which pictures have been seen. currentImage is a shared cursor that each step
 * re-points at the view it is about to animate, and fadeIn and fadeOut animate whatever it holds
 * at the moment of the call. onCreate binds to and starts MusicService, the pause and resume
 * callbacks pause or resume it, and onDestroy unbinds and stops it. onCreate also starts a speech
 * helper and a timer.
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
public class PageGaf extends AppCompatActivity {

    /**
     * Null until assigned, so the pause and resume callbacks check it; binding completes
     * asynchronously after bindService returns.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Starts at 0; this class only ever writes -2 to it, in the branch reached once all four tap
     * flags are true.
     */
    int stage = 0;
    /**
     * Raised at the start of every tap and by goToWritingActivityGaf, and lowered only in the
     * all-tapped branch.
     */
    boolean anyShown = false;
    /**
     * Tap flags are set only by their own handlers and never cleared here, so a picture stays done
     * after its first tap.
     */
    boolean gafDone = false;
    boolean gayeDone = false;
    boolean gulehriDone = false;
    boolean gadhaDone = false;
    /**
     * Shared cursor that starts null and, after a tap, points at the tapped picture or, once all
     * four are done, at the arrow.
     */
    ImageView currentImage;
    /**
     * Only one fade is tracked; starting a new one overwrites this reference without cancelling
     * the old one.
     */
    ObjectAnimator fadeAnimator;

    /**
     * A single listener instance serves every clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new GafCompletionListener(this);
    private boolean isBound = false;

    /**
     * Clearing the field makes a repeated call do nothing; a cancelled animator leaves its view at
     * the alpha it had reached.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * The animator captures currentImage at this moment, so set it first.
     */
    final void fadeIn() {
        // 0.2 up to full opacity over 500 ms; the listener is attached before the animator starts.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new GafFadeOutLoop(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Full opacity down to 0.2 over 500 ms; from the tap handlers it runs on the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new GafAnimationEndListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // The LAYOUT flags keep the content laid out full-screen, so it does not jump when the
        // bars show; IMMERSIVE_STICKY lets a swipe reveal them briefly.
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
    public void appearGaye(View view) {

        anyShown = true;
        gayeDone = true;
        // Only the other two words are restored; the letter picture's alpha is not touched.
        currentImage = findViewById(R.id.gulehri);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.gadha);
        currentImage.animate().alpha(1f);
        // The animator holds its own target, so the reassignments of currentImage above do not
        // affect which fade is stopped.
        cancelFadeAnimation();
        currentImage = findViewById(R.id.gayecloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.gaye);
        // The bounce and its interpolator are rebuilt per tap and run as a view animation beside
        // the alpha property animation.
        bounceAnimation = AnimationUtils.loadAnimation(PageGaf.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // A new player is created on every tap and replaces the field, so only the latest one is
        // referenced.
        mediaPlayer = MediaPlayer.create(PageGaf.this, R.raw.gaf_gaye);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Checked on every tap, so the last of the four to be tapped starts the arrow: with Gaf,
        // Gulehri and Gadha done, tapping Gaye makes this true. After that, every tap lands here
        // again and restarts the arrow fade that the cancel above stopped.
        if (gafDone && gayeDone && gulehriDone && gadhaDone) {
            currentImage = findViewById(R.id.arrow);
            // Set before fadeOut starts its animator.
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGaye for the Gulehri picture and cloud; the view argument is unused.
     */
    public void appearGulehri(View view) {

        anyShown = true;
        gulehriDone = true;
        currentImage = findViewById(R.id.gaye);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.gadha);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.gulehricloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.gulehri);
        bounceAnimation = AnimationUtils.loadAnimation(PageGaf.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageGaf.this, R.raw.gaf_gulehri);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (gafDone && gayeDone && gulehriDone && gadhaDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGaye for the Gadha picture and cloud.
     */
    public void appearGadha(View view) {

        anyShown = true;
        gadhaDone = true;
        currentImage = findViewById(R.id.gaye);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.gulehri);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.gadhacloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.gadha);
        bounceAnimation = AnimationUtils.loadAnimation(PageGaf.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageGaf.this, R.raw.gaf_gadha);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (gafDone && gayeDone && gulehriDone && gadhaDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Restores all three words rather than two, shows no cloud and leaves the letter's own alpha
     * alone.
     */
    public void appearGaf(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentImage != null) currentImage.animate().alpha(1f);
        anyShown = true;
        gafDone = true;
        currentImage = findViewById(R.id.gaye);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.gulehri);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.gadha);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.gaf);
        bounceAnimation = AnimationUtils.loadAnimation(PageGaf.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // The letter's own clip, with the same shared completion listener.
        mediaPlayer = MediaPlayer.create(PageGaf.this, R.raw.gaf);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (gafDone && gayeDone && gulehriDone && gadhaDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP closes any activities stacked above an existing index instance in the task;
        // finish() then closes this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityGaf(View view) {
        // The flag is raised before leaving, and the writing page gets the key "gaf" in the
        // "activity" extra.
        anyShown = true;
        writingIntent = new Intent(PageGaf.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "gaf");
        startActivity(writingIntent);
        finish();
    }

    private ServiceConnection serviceConnection = new GafServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // isBound records that bindService was called, and unbindMusic uses it to make a second
        // unbind call do nothing.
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
        setContentView(R.layout.activity_page_gaf);
        hideSystemUi();
        // Bound here and started just below, so the service runs until it is both stopped and
        // unbound, as onDestroy does.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new GafPlaybackCallback(this));
        speechHelper.start();
        // Started with 23000 and 1000 and not stored, so this class has no way to cancel it.
        new GafCountDownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper stops first, then the service is unbound.
        speechHelper.stop();
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Needed as well as the unbind, because a service that was both started and bound keeps
        // running until both are undone.
        stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off, PowerManager is unavailable, or the page is left
        // without finishing (Home).
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive flags are applied again on every resume, because the bars may have returned
        // while the page was hidden.
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
