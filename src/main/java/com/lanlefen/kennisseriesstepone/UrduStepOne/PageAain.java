/*
 * Runs one letter page where each of four picture taps restores the other pictures, stops any
 * running alpha fade, bounces the tapped picture and plays its clip, while four tap flags record
 * which pictures have been seen. currentImage is a shared cursor that each step re-points at the
 * view it is about to animate, and fadeIn and fadeOut animate whatever it holds when they are
 * called. onCreate binds to and starts MusicService, the pause and resume callbacks pause or
 * resume it, and onDestroy unbinds and stops it. onCreate also starts a speech helper and a timer.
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
public class PageAain extends AppCompatActivity {

    /**
     * Null until assigned, so onPause and onResume check it first; binding to a service completes
     * asynchronously after bindService returns.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Starts at 0; the only value this class writes is -2, in the branch that runs once all four
     * tap flags are true.
     */
    int stage = 0;
    /**
     * Set true at the start of every tap and by goToWritingActivityAain, and set back to false
     * only in the all-tapped branch.
     */
    boolean frozen = false;
    /**
     * Each tap flag is set only by its own handler and never cleared here, so a picture counts as
     * done from its first tap on.
     */
    boolean aainDone = false;
    boolean uqaabDone = false;
    boolean auratDone = false;
    boolean amaratDone = false;
    /**
     * A working cursor, not a fixed view: it starts null, and after a tap it points at the tapped
     * picture, or at the arrow once all four are done.
     */
    ImageView currentImage;
    /**
     * Only one fade is tracked at a time; starting a fade overwrites this reference without
     * cancelling the old one.
     */
    ObjectAnimator fadeAnimator;

    /**
     * One listener instance is shared by every clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new AainCompletionListener(this);
    private boolean isBound = false;

    /**
     * Clearing the field after cancel makes a second call a no-op; a cancelled fade leaves its
     * view at whatever alpha it had reached.
     */
    final void cancelAlphaAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * The animator captures currentImage at this moment, so set it first.
     */
    final void fadeIn() {
        // Goes from 0.2 to full opacity over 500 ms, with its own listener attached before start.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new AainFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // The reverse of fadeIn, from full opacity down to 0.2 over 500 ms; when a tap handler
        // calls it, currentImage is the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new AainFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // The LAYOUT flags lay the content out as if the bars were hidden, so it does not shift
        // when they appear; IMMERSIVE_STICKY lets a swipe show them briefly before they hide
        // again.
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
    public void appearUqaab(View view) {

        frozen = true;
        uqaabDone = true;
        // Only the other two words are brought back here; the letter picture's alpha is left as it
        // is.
        currentImage = findViewById(R.id.aurat);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.amarat);
        currentImage.animate().alpha(1f);
        // Cancels the fade on whichever view it was started for; the animator keeps its own
        // target, so the reassignments of currentImage above do not change what is cancelled.
        cancelAlphaAnimation();
        currentImage = findViewById(R.id.uqaabcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.uqaab);
        // The animation and its interpolator are rebuilt on every tap; this view animation runs
        // alongside the alpha property animation on the same picture.
        bounceAnimation = AnimationUtils.loadAnimation(PageAain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // Each tap creates a new player and replaces the field, so mediaPlayer refers only to the
        // latest clip.
        mediaPlayer = MediaPlayer.create(PageAain.this, R.raw.aain_uqaab);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Checked on every tap, so whichever picture completes the set starts the arrow: tapping
        // Aain, Aurat, Amarat and then Uqaab makes this true on the fourth tap. Any later tap
        // reaches here again and restarts the arrow fade after the cancel above.
        if (aainDone && uqaabDone && auratDone && amaratDone) {
            currentImage = findViewById(R.id.arrow);
            // stage and the flag are set before fadeOut starts the animator.
            stage = -2;
            frozen = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearUqaab for the Aurat picture and cloud; the view argument is unused.
     */
    public void appearAurat(View view) {

        frozen = true;
        auratDone = true;
        currentImage = findViewById(R.id.uqaab);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.amarat);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = findViewById(R.id.auratcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.aurat);
        bounceAnimation = AnimationUtils.loadAnimation(PageAain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageAain.this, R.raw.aain_aurat);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (aainDone && uqaabDone && auratDone && amaratDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            frozen = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearUqaab for the Amarat picture and cloud.
     */
    public void appearAmarat(View view) {

        frozen = true;
        amaratDone = true;
        currentImage = findViewById(R.id.uqaab);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.aurat);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = findViewById(R.id.amaratcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.amarat);
        bounceAnimation = AnimationUtils.loadAnimation(PageAain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageAain.this, R.raw.aain_amarat);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (aainDone && uqaabDone && auratDone && amaratDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            frozen = false;
            fadeOut();
        }
    }

    /**
     * Unlike the word handlers, it restores all three words, shows no cloud and does not set the
     * letter's own alpha.
     */
    public void appearAain(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentImage != null) currentImage.animate().alpha(1f);
        frozen = true;
        aainDone = true;
        currentImage = findViewById(R.id.uqaab);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.aurat);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.amarat);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = findViewById(R.id.aain);
        bounceAnimation = AnimationUtils.loadAnimation(PageAain.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // Plays the letter's own clip, with the same shared completion listener as the words.
        mediaPlayer = MediaPlayer.create(PageAain.this, R.raw.aain);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (aainDone && uqaabDone && auratDone && amaratDone) {
            currentImage = findViewById(R.id.arrow);
            stage = -2;
            frozen = false;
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

    public void goToWritingActivityAain(View view) {
        // The flag is raised before leaving, and the writing page receives the letter key "aain"
        // in the "activity" extra.
        frozen = true;
        writingIntent = new Intent(PageAain.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "aain");
        startActivity(writingIntent);
        finish();
    }

    private ServiceConnection serviceConnection = new PageAainServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // isBound records that bindService was called; unbindMusic checks it, so a second unbind
        // call does nothing.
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
        setContentView(R.layout.activity_page_aain);
        hideSystemUi();
        // The service is both bound and started, so it keeps running until it is stopped and all
        // bindings are gone, which onDestroy undoes.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new AainMusicController(this));
        speechHelper.start();
        // Started at once with 23000 and 1000; no reference is kept, so this class cannot cancel
        // it.
        new PageAainTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper is stopped before the music service is released.
        speechHelper.stop();
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Both the unbind and this stopService are needed for the service to stop, since it was
        // bound and started.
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
        // Immersive flags are applied again on every resume, since the bars may have come back
        // while the page was away.
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
