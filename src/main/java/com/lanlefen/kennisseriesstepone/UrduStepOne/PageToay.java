/*
 * Controls one letter page: tapping the letter or any of its three word pictures restores the
 * other pictures' opacity, halts the current alpha fade, bounces the tapped picture and plays its
 * recording. Four flags remember which pictures were tapped, and the tap that completes them
 * retargets currentView to the arrow, sets arrowState to -2 and calls fadeOut. The page shares
 * fadeAnimator, currentView and the fade methods with the animation listeners, timer and
 * playback-control objects built from it. MusicService music is bound and started in onCreate,
 * paused or resumed with the page, and unbound and stopped in onDestroy.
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
public class PageToay extends AppCompatActivity {

    /**
     * Nothing in this class assigns it; the connection object gets this page, and onPause and
     * onResume guard against null because binding is asynchronous.
     */
    MusicService musicService;

    /**
     * Started in onCreate and stopped in onDestroy, which assumes onCreate completed that step.
     */
    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Begins at 0; within this class only the completed-set branches change it, each time to -2,
     * before starting the arrow fade.
     */
    int arrowState = 0;
    /**
     * Turned on by every tap and by the writing button, and off when the set completes; no code in
     * this class reads it.
     */
    boolean anyAppeared = false;
    /**
     * Each flag is set once by its picture's tap and never cleared, so after the set is complete
     * every tap re-enters the arrow branch.
     */
    boolean toayDone = false;
    boolean talibeIlmDone = false;
    boolean tiflDone = false;
    boolean totaDone = false;
    /**
     * Each appear method reassigns this many times. The value it ends on is what the fade methods
     * animate and what appearToay first restores.
     */
    ImageView currentView;
    /**
     * Overwritten by each fadeIn and fadeOut, so it holds the fade started last, and that is the
     * one cancelFade stops.
     */
    ObjectAnimator fadeAnimator;

    /**
     * A single completion listener built with this page, attached to every player created here.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageToayCompletionListener(this);
    private boolean isBound = false;

    final void cancelFade() {
        if (fadeAnimator != null) {
            // A cancelled ObjectAnimator keeps alpha where it stopped, for example 0.2, which is
            // why views are restored before this is called. A null field makes the call a no-op.
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * The animator captures currentView at this moment, so set it first.
     */
    final void fadeIn() {
        // Because the start value is fixed, the view snaps to 0.2 and fades up to 1 in 500 ms.
        fadeAnimator = ObjectAnimator.ofFloat(currentView, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageToayAnimationEndRetryListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // The view snaps to 1 and fades down to 0.2 in 500 ms, so each restart of the arrow fade
        // begins from full opacity.
        fadeAnimator = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageToayAnimationEndListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Sticky immersive mode auto-hides the bars after a swipe. The LAYOUT flags stop content
        // from moving when the bars come and go.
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
    public void appearTalibeIlm(View view) {

        anyAppeared = true;
        talibeIlmDone = true;
        // Restoring before cancelFade matters, since stopping a hint fade mid-way leaves its view
        // partly transparent.
        currentView = findViewById(R.id.tifl);
        currentView.animate().alpha(1f);
        currentView = findViewById(R.id.tota);
        currentView.animate().alpha(1f);
        cancelFade();
        currentView = findViewById(R.id.talibeIlmcloud);
        currentView.animate().alpha(1f).setDuration(400);
        currentView = findViewById(R.id.talibeIlm);
        // A new animation is loaded per tap. Calling startAnimation again on the same view cuts
        // off the running bounce and starts over.
        bounceAnimation = AnimationUtils.loadAnimation(PageToay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        // The tapped word gets full opacity too, in case it was the hinted view.
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageToay.this, R.raw.toay_talib_e_ilm);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Runs after the flag assignment above. Example: toay, tifl and tota were already tapped,
        // so this talibeIlm tap makes all four true and the arrow fades from 1 to 0.2.
        if (toayDone && talibeIlmDone && tiflDone && totaDone) {
            currentView = findViewById(R.id.arrow);
            arrowState = -2;
            anyAppeared = false;
            fadeOut();
        }
    }

    /**
     * Repeats appearTalibeIlm for the tifl picture, cloud and clip.
     */
    public void appearTifl(View view) {

        anyAppeared = true;
        tiflDone = true;
        currentView = findViewById(R.id.talibeIlm);
        currentView.animate().alpha(1f);
        currentView = findViewById(R.id.tota);
        currentView.animate().alpha(1f);
        cancelFade();
        currentView = findViewById(R.id.tiflcloud);
        currentView.animate().alpha(1f).setDuration(400);
        currentView = findViewById(R.id.tifl);
        bounceAnimation = AnimationUtils.loadAnimation(PageToay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageToay.this, R.raw.toay_tifl);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (toayDone && talibeIlmDone && tiflDone && totaDone) {
            currentView = findViewById(R.id.arrow);
            arrowState = -2;
            anyAppeared = false;
            fadeOut();
        }
    }

    /**
     * Repeats appearTalibeIlm for the tota picture, cloud and clip.
     */
    public void appearTota(View view) {

        anyAppeared = true;
        totaDone = true;
        currentView = findViewById(R.id.talibeIlm);
        currentView.animate().alpha(1f);
        currentView = findViewById(R.id.tifl);
        currentView.animate().alpha(1f);
        cancelFade();
        currentView = findViewById(R.id.totacloud);
        currentView.animate().alpha(1f).setDuration(400);
        currentView = findViewById(R.id.tota);
        bounceAnimation = AnimationUtils.loadAnimation(PageToay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageToay.this, R.raw.toay_tota);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (toayDone && talibeIlmDone && tiflDone && totaDone) {
            currentView = findViewById(R.id.arrow);
            arrowState = -2;
            anyAppeared = false;
            fadeOut();
        }
    }

    public void appearToay(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentView != null) currentView.animate().alpha(1f);
        anyAppeared = true;
        toayDone = true;
        // The letter tap restores every word picture and has no cloud of its own.
        currentView = findViewById(R.id.talibeIlm);
        currentView.animate().alpha(1f);
        currentView = findViewById(R.id.tifl);
        currentView.animate().alpha(1f);
        currentView = findViewById(R.id.tota);
        currentView.animate().alpha(1f);
        cancelFade();
        currentView = findViewById(R.id.toay);
        bounceAnimation = AnimationUtils.loadAnimation(PageToay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageToay.this, R.raw.toay);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // toayDone is already set, so this tap can complete the set as any word tap can.
        if (toayDone && talibeIlmDone && tiflDone && totaDone) {
            currentView = findViewById(R.id.arrow);
            arrowState = -2;
            anyAppeared = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP returns to an existing index page and removes those above it. finish means
        // onPause sees isFinishing true and lets the music continue.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityToay(View view) {
        anyAppeared = true;
        writingIntent = new Intent(PageToay.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The writing screen gets this page's letter through the extra value toay.
        writingIntent.putExtra("activity", "toay");
        startActivity(writingIntent);
        finish();
    }

    /**
     * unbindService has to receive the exact object given to bindService, so both use this field.
     */
    private ServiceConnection serviceConnection = new ToayServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Set when binding is requested rather than on connection. unbindMusic checks it so
        // unbindService, which throws IllegalArgumentException on an unknown connection, is called
        // only once.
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
        // Finishing here makes the next onPause skip pausing the music.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_toay);
        hideSystemUi();
        // BIND_AUTO_CREATE brings the service up, and startService keeps it running beyond this
        // page's unbind until stopService.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        // The helper classes are in this package, so they can use the page's package-private state
        // and fade methods.
        speechHelper.setCallback(new PageToayPlaybackControl(this));
        speechHelper.start();
        // Given 23000 and 1000 and not stored, so the page holds no reference to the timer after
        // starting it.
        new PageToayTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        // The service stops only once it is both no longer started and free of bound clients.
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
        // Immersive flags are reapplied because they may have been reset while the page was
        // hidden.
        hideSystemUi();
        if (musicService != null) {
            // Skipped until a service reference exists.
            musicService.resume();
        }
    }
}
