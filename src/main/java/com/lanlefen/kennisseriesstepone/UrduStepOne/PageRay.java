/*
 * Runs one picture page: tapping any of four pictures (ray, reech, railgari, rassi) bounces it,
 * plays its own audio clip and sets its done flag, and three of them also fade in a cloud. The
 * handlers share currentImage, fadeAnimator and mediaPlayer, so each handler reassigns
 * currentImage step by step, and fadeIn/fadeOut act on whatever it holds when they are called.
 * Once all four flags are true, the tap that completes the set points currentImage at the arrow,
 * sets state to -2, clears activated and starts a fade-out. onCreate binds and starts
 * MusicService, starts SpeechHelper and a countdown; onDestroy stops the helper, unbinds and stops
 * the service.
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

public class PageRay extends AppCompatActivity {

    /**
     * Not assigned anywhere in this class, so it stays null until outside code sets it; onPause
     * and onResume check for null before each use.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Starts at 0; this class only ever writes -2, in the all-done branch of the tap handlers.
     */
    int state = 0;
    /**
     * Set true by every tap handler and by the writing navigation, and cleared only in the
     * all-done branch.
     */
    boolean activated = false;
    boolean rayDone = false;
    boolean reechDone = false;
    boolean railgariDone = false;
    boolean rassiDone = false;
    /**
     * Shared cursor for the tap handlers and the fade methods; after a handler returns it holds
     * the last view assigned, either the tapped picture or the arrow.
     */
    ImageView currentImage;
    /**
     * Holds the latest fade so cancelAnimation can stop it; null before any fade starts and after
     * a cancel.
     */
    ObjectAnimator fadeAnimator;

    {
        // Assigning here works although the field is declared below, because Java allows a simple
        // assignment to a later field in an initializer block; that declaration has no
        // initializer, so nothing overwrites this value. One listener object serves every clip the
        // page plays.
        completionListener = new RayCompletionListener(this);
    }

    MediaPlayer.OnCompletionListener completionListener;
    private boolean isBound = false;

    /**
     * Nulling the field makes a second call a no-op. If the animator is running, cancel() makes
     * Android call its listener's onAnimationCancel and then onAnimationEnd, so the end listener
     * still runs on a cancel.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Animates currentImage as it stands at call time from 0.2 to full alpha over 500 ms, so the
     * caller must point currentImage at the target first. The attached listener, built with this
     * activity, decides what follows.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new RayAnimationEndListener(this));
        fadeAnimator.start();
    }

    /**
     * Mirror of fadeIn, from 1 down to 0.2 over 500 ms, with a different end listener; the
     * all-done branch calls it after pointing currentImage at the arrow.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new RayAnimationEndHandler(this));
        fadeAnimator.start();
    }

    /**
     * Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly and
     * they hide again. Reapplied in onResume so the bars are hidden again on return.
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

    public void appearRailgari(View view) {

        activated = true;
        railgariDone = true;
        // Returns rassi and reech to full opacity; ray is not touched by this handler.
        currentImage = findViewById(R.id.rassi);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.reech);
        currentImage.animate().alpha(1f);
        // Runs while currentImage still holds reech, so a listener fired by the cancel that reads
        // currentImage sees reech, not the tapped picture.
        cancelAnimation();
        currentImage = findViewById(R.id.railgaricloud);
        // Only the cloud gets an explicit 400 ms duration; the other alpha calls use the
        // animator's default.
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.railgari);
        // A fresh Animation is loaded on each tap, and setInterpolator replaces any interpolator
        // the bounce resource declares.
        bounceAnimation = AnimationUtils.loadAnimation(PageRay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // Each tap creates a new player and overwrites the field; every clip shares
        // completionListener.
        mediaPlayer = MediaPlayer.create(PageRay.this, R.raw.ray_railgari);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Flags are never cleared, so this passes on the tap that sets the last missing flag and
        // on every tap after it. Example: after ray, reech and rassi, railgariDone is the only
        // false flag; this railgari tap makes all four true and starts the arrow fade.
        if (rayDone && reechDone && railgariDone && rassiDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearRailgari, restoring railgari and reech and fading in rassiCloud before
     * bouncing rassi.
     */
    public void appearRassi(View view) {

        activated = true;
        rassiDone = true;
        currentImage = findViewById(R.id.railgari);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.reech);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.rassiCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.rassi);
        bounceAnimation = AnimationUtils.loadAnimation(PageRay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRay.this, R.raw.ray_rassi);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (rayDone && reechDone && railgariDone && rassiDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * Unlike the other handlers, ray has no cloud and its own alpha is not animated; it restores
     * all three other pictures.
     */
    public void appearRay(View view) {

        // This restores the previously targeted view, if any, to full alpha.
        if (currentImage != null) currentImage.animate().alpha(1f);
        activated = true;
        rayDone = true;
        currentImage = findViewById(R.id.railgari);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.rassi);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.reech);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.ray);
        bounceAnimation = AnimationUtils.loadAnimation(PageRay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRay.this, R.raw.ray);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // The same four-flag check as the other handlers, so whichever picture is tapped last
        // triggers the arrow fade.
        if (rayDone && reechDone && railgariDone && rassiDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    public void appearReech(View view) {

        activated = true;
        reechDone = true;
        currentImage = findViewById(R.id.railgari);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.rassi);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.reechCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.reech);
        bounceAnimation = AnimationUtils.loadAnimation(PageRay.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRay.this, R.raw.ray_reech);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (rayDone && reechDone && railgariDone && rassiDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP removes any activities above an existing index instance in the task; finish()
        // ends this page either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityRay(View view) {
        activated = true;
        writingIntent = new Intent(PageRay.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sends "ray" under the "activity" key to the writing screen.
        writingIntent.putExtra("activity", "ray");
        startActivity(writingIntent);
        finish();
    }

    /**
     * Created once per activity during field initialization; the same object must reach both
     * bindService and unbindService.
     */
    private ServiceConnection serviceConnection = new RayServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Set as soon as bindService is called, before the connection's callbacks arrive.
        isBound = true;
    }

    void unbindMusic() {
        // The guard keeps repeated calls harmless and stops unbindService from being called on a
        // connection never bound.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() makes isFinishing() true by the time onPause runs, so onPause leaves the music
        // playing while the screen is on.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_ray);
        hideSystemUi();
        // BIND_AUTO_CREATE creates the service if needed; startService also marks it started, so
        // it outlives this binding until stopService.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new RayMusicControlCallback(this));
        speechHelper.start();
        // 23000 ms in 1000 ms steps gives about 23 ticks; the timer, given this activity, decides
        // what each tick and the finish do.
        new RayCountdownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        // A service that is both started and bound keeps running after stopService until every
        // binding is released, so a page that already bound it in its own onCreate keeps the music
        // going.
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
        // without finishing (Home). Moving to another page finishes this one and leaves it
        // playing.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            // Skipped when the service has not been delivered yet.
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
            // Resumes whether or not onPause actually paused the service.
            musicService.resume();
        }
    }
}
