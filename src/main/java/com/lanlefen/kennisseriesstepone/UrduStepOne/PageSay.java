/*
 * Runs one picture page with three tappable pictures (say, samar, salas): each tap bounces the
 * picture, plays its clip and sets its flag, and samar and salas also fade in a cloud. The
 * handlers share currentImage, fadeAnimator and mediaPlayer, so each reassigns currentImage as it
 * goes, and the fade methods work on its value at call time. When all three flags are true, the
 * completing tap moves currentImage to the arrow, sets state to -2, clears activated and fades the
 * arrow out. onCreate binds and starts MusicService, starts SpeechHelper and an 18-second
 * countdown; onDestroy stops the helper, unbinds and stops the service.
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

public class PageSay extends AppCompatActivity {

    /**
     * Not set in this class; it stays null unless other code assigns it, which is why onPause and
     * onResume check it.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * 0 at start; this class writes only -2, in the all-done branch.
     */
    int state = 0;
    /**
     * Set by every tap handler and by the writing navigation; cleared only once all three flags
     * are true.
     */
    boolean activated = false;
    boolean saySpoken = false;
    boolean samarDone = false;
    boolean salasDone = false;
    /**
     * Shared across the handlers and the fades; ends up as the tapped picture or the arrow.
     */
    ImageView currentImage;
    /**
     * Most recent fade, kept so cancelAnimation can stop it; null before any fade and after a
     * cancel.
     */
    ObjectAnimator fadeAnimator;

    {
        // This plain assignment to a field declared below is legal Java, and the declaration has
        // no initializer to overwrite it. One listener serves every clip.
        completionListener = new SayCompletionListener(this);
    }

    MediaPlayer.OnCompletionListener completionListener;
    private boolean isBound = false;

    /**
     * Nulling the field makes a repeat call a no-op. A running animator that is cancelled still
     * gets onAnimationCancel and then onAnimationEnd on its listener.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Takes currentImage at call time from 0.2 to full alpha over 500 ms; its listener decides
     * what comes next.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageGFadeOutListener(this));
        fadeAnimator.start();
    }

    /**
     * Reverse fade, 1 to 0.2 over 500 ms, with a different listener; the all-done branch calls it
     * on the arrow.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SayFadeListener(this));
        fadeAnimator.start();
    }

    /**
     * Sticky immersive mode; repeated in onResume so the bars stay hidden after returning.
     */
    private void hideSystemUi() {
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    public void appearSalas(View view) {

        activated = true;
        salasDone = true;
        // Only samar needs restoring here; say is left unchanged.
        currentImage = findViewById(R.id.samar);
        currentImage.animate().alpha(1f);
        // currentImage is samar when this runs, so a cancel callback that reads it sees samar.
        cancelAnimation();
        currentImage = findViewById(R.id.salascloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.salas);
        bounceAnimation = AnimationUtils.loadAnimation(PageSay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // Each tap replaces the player in the field; all clips share completionListener.
        mediaPlayer = MediaPlayer.create(PageSay.this, R.raw.say_salas);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Flags never reset, so every tap after the set is complete re-enters this branch.
        // Example: after say and samar, salasDone is the only false flag; this salas tap completes
        // the set and the arrow fades.
        if (saySpoken && samarDone && salasDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * Mirror of appearSalas: restores salas, fades in samarcloud over 400 ms, bounces samar.
     */
    public void appearSamar(View view) {

        activated = true;
        samarDone = true;
        currentImage = findViewById(R.id.salas);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.samarcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.samar);
        bounceAnimation = AnimationUtils.loadAnimation(PageSay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageSay.this, R.raw.say_samar);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (saySpoken && samarDone && salasDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * say has no cloud and its own alpha is not animated; both other pictures are restored.
     */
    public void appearSay(View view) {

        // This resets the last targeted view, if currentImage is set.
        if (currentImage != null) currentImage.animate().alpha(1f);
        activated = true;
        saySpoken = true;
        currentImage = findViewById(R.id.samar);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.salas);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.say);
        bounceAnimation = AnimationUtils.loadAnimation(PageSay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageSay.this, R.raw.say);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (saySpoken && samarDone && salasDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP drops activities above an existing index instance in the task; this page
        // finishes either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivitySay(View view) {
        activated = true;
        writingIntent = new Intent(PageSay.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sends "say" under the "activity" key to the writing screen.
        writingIntent.putExtra("activity", "say");
        startActivity(writingIntent);
        finish();
    }

    /**
     * The same instance must go to bindService and unbindService, so it lives in a field.
     */
    private ServiceConnection serviceConnection = new SayMusicConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Marked bound as soon as bindService is called, before any callback.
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
        // Makes isFinishing() true when onPause runs, so going back keeps the music playing while
        // the screen is on.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_say);
        hideSystemUi();
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new SayCallback(this));
        speechHelper.start();
        // 18000 ms at 1000 ms intervals is about 18 ticks, five fewer than the four-picture pages.
        new SayCountdownTimer(this, 18000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        // A service both started and bound outlives stopService until all bindings are released,
        // so a page that already bound it keeps the music on.
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off, PowerManager is missing, or the page is left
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
        hideSystemUi();
        if (musicService != null) {
            // Called on every resume, whether or not the service was paused.
            musicService.resume();
        }
    }
}
