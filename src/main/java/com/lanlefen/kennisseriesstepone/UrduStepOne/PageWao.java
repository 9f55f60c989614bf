/*
 * Runs one letter page as an activity whose tap handlers share state with helper objects built
 * from this: the scratch view currentImage, the single fadeAnimator, sequenceState, animating and
 * the four done flags, all package-private so those helpers can reach them. Each handler restores
 * the other words to full alpha, stops the current fade, bounces and sounds its own picture and
 * records it as done. The tap that completes the set redirects currentImage to the arrow and calls
 * fadeOut. onCreate starts and binds the music service and starts the speech helper and a
 * countdown; onPause and onResume pause and resume the music, and onDestroy stops the helper,
 * unbinds and stops the service.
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
public class PageWao extends AppCompatActivity {

    /**
     * Stays null until assigned outside these methods; since binding is asynchronous, every use
     * checks for null first.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Package-private so the listener, timer and callback objects constructed with this can use
     * it; within this class it is only ever set to -2, when the set is complete.
     */
    int sequenceState = 0;
    /**
     * True during a tap and after leaving for the writing page; only the tap that completes the
     * set puts it back to false, right before the arrow fade.
     */
    boolean animating = false;
    /**
     * None of these flags is ever cleared here, so after the set is complete any further tap
     * starts the arrow fade again.
     */
    boolean waoDone = false;
    boolean warzishDone = false;
    boolean wazanDone = false;
    boolean warqDone = false;
    /**
     * Reused by each handler as it walks through the views; it ends on the tapped picture, or on
     * the arrow once all four are done, and the fade methods animate whatever it then holds.
     */
    ImageView currentImage;
    /**
     * Keeps the latest fade so cancelAnimation can stop it; fadeIn and fadeOut replace it without
     * cancelling.
     */
    ObjectAnimator fadeAnimator;

    /**
     * A single listener shared by all the clips this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new WaoCompletionListener(this);
    /**
     * Prevents unbindService on a connection that is not bound, which would throw
     * IllegalArgumentException.
     */
    private boolean isBound = false;

    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // Clearing the field turns a repeated call into a no-op.
            fadeAnimator = null;
        }
    }

    /**
     * The animator captures currentImage at this moment, so set it first.
     */
    final void fadeIn() {
        // Alpha from 0.2 up to 1 over 500 ms, ending in its own listener built from this.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new WaoAnimationStepListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Reverse of fadeIn, 1 down to 0.2, with another listener; the tap handlers reach it only
        // with currentImage on the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new WaoAnimationStepAltListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Sticky immersive mode keeps both bars hidden unless swiped in for a moment; the layout
        // flags stop content from shifting when they appear.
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
    public void appearWarzish(View view) {

        animating = true;
        // Recorded before the completeness check so this very tap can be the one that finishes the
        // set.
        warzishDone = true;
        currentImage = findViewById(R.id.wazan);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.warq);
        currentImage.animate().alpha(1f);
        // Comes after the restores above; cancel freezes a view at its current alpha, so those
        // restores are what return a half-faded word to full.
        cancelAnimation();
        currentImage = findViewById(R.id.warzishcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.warzish);
        // A freshly loaded Animation with its own interpolator, so this bounce shares no state
        // with one still running elsewhere.
        bounceAnimation = AnimationUtils.loadAnimation(PageWao.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // A new player per tap, stored here in place of any earlier reference.
        mediaPlayer = MediaPlayer.create(PageWao.this, R.raw.wao_warzish);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Example: with wao, wazan and warq already tapped, this tap sets the last flag, the test
        // passes and the arrow fade begins while the clip is still playing.
        if (waoDone && warzishDone && wazanDone && warqDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Mirrors appearWarzish for the wazan picture, restoring warzish and warq.
     */
    public void appearWazan(View view) {

        animating = true;
        wazanDone = true;
        currentImage = findViewById(R.id.warzish);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.warq);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.wazancloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.wazan);
        bounceAnimation = AnimationUtils.loadAnimation(PageWao.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageWao.this, R.raw.wao_wazan);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (waoDone && warzishDone && wazanDone && warqDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Mirrors appearWarzish for the warq picture, restoring warzish and wazan.
     */
    public void appearWarq(View view) {

        animating = true;
        warqDone = true;
        currentImage = findViewById(R.id.warzish);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.wazan);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.warqcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.warq);
        bounceAnimation = AnimationUtils.loadAnimation(PageWao.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageWao.this, R.raw.wao_wark);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (waoDone && warzishDone && wazanDone && warqDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    /**
     * Differs from the word handlers: restores all three words, shows no cloud and does not touch
     * the letter's own alpha.
     */
    public void appearWao(View view) {

        // Restores the view the hint was blinking; before the first hint there is none.
        if (currentImage != null) currentImage.animate().alpha(1f);
        animating = true;
        waoDone = true;
        currentImage = findViewById(R.id.warzish);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.wazan);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.warq);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.wao);
        bounceAnimation = AnimationUtils.loadAnimation(PageWao.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageWao.this, R.raw.wao);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (waoDone && warzishDone && wazanDone && warqDone) {
            currentImage = findViewById(R.id.arrow);
            sequenceState = -2;
            animating = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP reuses an index page already in the task by clearing what sits above it;
        // finish() removes this page regardless.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityWao(View view) {
        animating = true;
        // Passes this page's key as the "activity" string extra and finishes, so Back cannot land
        // here again.
        writingIntent = new Intent(PageWao.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "wow");
        startActivity(writingIntent);
        finish();
    }

    private ServiceConnection serviceConnection = new WaoServiceConnection(this);

    /**
     * Bound with BIND_AUTO_CREATE and also started in onCreate, so the service outlives the
     * binding until stopService runs too.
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
        setContentView(R.layout.activity_page_wao);
        hideSystemUi();
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new WaoPlaybackCallback(this));
        speechHelper.start();
        // A 23000 ms countdown ticking every 1000 ms, started once per creation of the page.
        new WaoCountdownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing the binding and then the start lets the service be destroyed.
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
        // Reapplied on return, since the bars may have been revealed while the page was in the
        // background.
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
