/*
 * Runs one letter page where each of four picture taps restores the other pictures, stops any
 * running alpha fade, bounces the tapped picture and plays its clip, while four tap flags track
 * which pictures have been seen. currentImage is a shared cursor that each step re-points at the
 * next view to animate, and fadeIn and fadeOut read it at the moment they are called. onCreate
 * binds to and starts MusicService, the pause and resume callbacks pause or resume it, and
 * onDestroy unbinds and stops it. onCreate also starts a speech helper and a timer.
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
public class PageGhain extends AppCompatActivity {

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
     * Starts at 0; the only value this class assigns is -2, when all four tap flags are true.
     */
    int stage = 0;
    /**
     * True from any tap or from goToWritingActivityGhain, and reset to false only in the
     * all-tapped branch.
     */
    boolean anyShown = false;
    /**
     * Each tap flag is set only by its own handler and never reset here, so one tap per picture is
     * enough.
     */
    boolean ghainDone = false;
    boolean ghubaraDone = false;
    boolean ghunchaDone = false;
    boolean ghulailDone = false;
    /**
     * A moving cursor that starts null and, after a tap, refers to the tapped picture, or to the
     * arrow once all four are done.
     */
    ImageView currentImage;
    /**
     * A single reference: starting a new fade overwrites it without cancelling the previous one.
     */
    ObjectAnimator fadeAnimator;

    /**
     * Shared by every clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new GhainCompletionListener(this);
    private boolean isBound = false;

    /**
     * Clearing the field after cancel makes a repeated call a no-op; the cancelled view keeps the
     * alpha it had reached.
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
        // Raises alpha from 0.2 to 1 over 500 ms, with the listener attached before start.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new GhainFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Lowers alpha from 1 to 0.2 over 500 ms; the tap handlers call it with currentImage on
        // the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new GhainFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // The LAYOUT flags keep the layout full-screen so content does not move when the bars
        // show; IMMERSIVE_STICKY lets a swipe reveal them only briefly.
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
    public void appearGhubara(View view) {

        anyShown = true;
        ghubaraDone = true;
        // Only the other two words are brought back; the letter picture is left as it is.
        currentImage = findViewById(R.id.ghuncha);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.ghulail);
        currentImage.animate().alpha(1f);
        // The animator targets its own view, so which fade is cancelled does not depend on where
        // currentImage now points.
        cancelFadeAnimation();
        currentImage = findViewById(R.id.ghubaracloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.ghubara);
        // A fresh bounce and interpolator per tap, run as a view animation beside the alpha
        // property animation.
        bounceAnimation = AnimationUtils.loadAnimation(PageGhain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // A new player is created on every tap and replaces the field, leaving only the latest
        // referenced.
        mediaPlayer = MediaPlayer.create(PageGhain.this, R.raw.ghain_ghubara);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Evaluated on every tap, so the last of the four to be tapped starts the arrow: after
        // Ghain, Ghuncha and Ghulail, tapping Ghubara makes this true. Any later tap lands here
        // again and restarts the arrow fade that the cancel above stopped.
        if (ghainDone && ghubaraDone && ghunchaDone && ghulailDone) {
            currentImage = findViewById(R.id.arrow);
            // Written before fadeOut starts its animator.
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGhubara for the Ghuncha picture and cloud; the view argument is
     * unused.
     */
    public void appearGhuncha(View view) {

        anyShown = true;
        ghunchaDone = true;
        currentImage = findViewById(R.id.ghubara);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.ghulail);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.ghunchacloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.ghuncha);
        bounceAnimation = AnimationUtils.loadAnimation(PageGhain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageGhain.this, R.raw.ghain_ghuncha);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ghainDone && ghubaraDone && ghunchaDone && ghulailDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGhubara for the Ghulail picture and cloud.
     */
    public void appearGhulail(View view) {

        anyShown = true;
        ghulailDone = true;
        currentImage = findViewById(R.id.ghubara);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.ghuncha);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.ghulailcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.ghulail);
        bounceAnimation = AnimationUtils.loadAnimation(PageGhain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageGhain.this, R.raw.ghain_ghulail);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ghainDone && ghubaraDone && ghunchaDone && ghulailDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    /**
     * Restores all three words instead of two, shows no cloud and does not set the letter's own
     * alpha.
     */
    public void appearGhain(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentImage != null) currentImage.animate().alpha(1f);
        anyShown = true;
        ghainDone = true;
        currentImage = findViewById(R.id.ghubara);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.ghuncha);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.ghulail);
        currentImage.animate().alpha(1f);
        cancelFadeAnimation();
        currentImage = findViewById(R.id.ghain);
        bounceAnimation = AnimationUtils.loadAnimation(PageGhain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // The letter's own clip, with the shared completion listener.
        mediaPlayer = MediaPlayer.create(PageGhain.this, R.raw.ghain);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (ghainDone && ghubaraDone && ghunchaDone && ghulailDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            anyShown = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP closes any activities above an existing index instance in the task; finish()
        // then closes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityGhain(View view) {
        // The flag is raised before leaving; the writing page receives "ghain" in the "activity"
        // extra.
        anyShown = true;
        writingIntent = new Intent(PageGhain.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "ghain");
        startActivity(writingIntent);
        finish();
    }

    private ServiceConnection serviceConnection = new GhainServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // isBound records that bindService was called, and unbindMusic checks it, so unbinding
        // twice is harmless.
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
        setContentView(R.layout.activity_page_ghain);
        hideSystemUi();
        // The service is bound here and started just after, so it lives until it is both stopped
        // and unbound, which onDestroy does.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new GhainMusicController(this));
        speechHelper.start();
        // Started with 23000 and 1000; since no reference is kept, this class cannot cancel it.
        new GhainCountdownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper is stopped before the service is released.
        speechHelper.stop();
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Required in addition to the unbind, because the service was both started and bound.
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
        // Immersive flags are applied again on every resume, because the bars may have come back
        // while the page was away.
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
