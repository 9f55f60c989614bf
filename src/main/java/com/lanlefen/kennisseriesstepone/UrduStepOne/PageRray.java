/*
 * Runs one picture page: tapping any of four pictures (rray, pahar, morr, aaroo) bounces it, plays
 * its own clip and sets its done flag, and three of them also fade in a cloud. currentImage,
 * fadeAnimator and mediaPlayer are shared by all handlers, so each handler reassigns currentImage
 * in sequence, and the fade methods animate whatever it holds at call time. When all four flags
 * are true, the completing tap moves currentImage to the arrow, sets state to -2, clears activated
 * and fades the arrow out. onCreate binds and starts MusicService, starts SpeechHelper and a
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

public class PageRray extends AppCompatActivity {

    /**
     * Never assigned in this class, so it stays null unless outside code sets it; every use in the
     * lifecycle methods is null-checked.
     */
    MusicService musicService;

    SpeechHelper speechHelper;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * Initially 0; the only value this class writes is -2, in the all-done branch.
     */
    int state = 0;
    /**
     * Every tap handler and the writing navigation set it; only the all-done branch clears it.
     */
    boolean activated = false;
    boolean rrayDone = false;
    boolean paharDone = false;
    boolean morrDone = false;
    boolean aarooDone = false;
    /**
     * Shared by the tap handlers and the fade methods; after a handler returns it holds either the
     * tapped picture or the arrow.
     */
    ImageView currentImage;
    /**
     * Latest fade animator, kept for cancelAnimation; null before the first fade and after a
     * cancel.
     */
    ObjectAnimator fadeAnimator;

    {
        // Java permits this plain assignment to a field declared further down; since that
        // declaration has no initializer, the value set here is not overwritten. A single listener
        // handles completion for every clip on this page.
        completionListener = new RrayCompletionListener(this);
    }

    MediaPlayer.OnCompletionListener completionListener;
    private boolean isBound = false;

    /**
     * After the first call the field is null, so calling again does nothing. Cancelling a running
     * animator makes Android call onAnimationCancel and then onAnimationEnd on its listener, so
     * the end callback fires on a cancel too.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Fades currentImage, read at call time, from 0.2 to full alpha over 500 ms; set currentImage
     * before calling. The follow-up is up to the attached listener.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new RrayAnimationStepListener(this));
        fadeAnimator.start();
    }

    /**
     * Reverse of fadeIn, 1 to 0.2 over 500 ms, with its own end listener; used by the all-done
     * branch once currentImage is the arrow.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new RrayAnimationStepAltListener(this));
        fadeAnimator.start();
    }

    /**
     * Sticky immersive mode: status and navigation bars are hidden, reappear briefly on a swipe
     * and hide again. onResume calls this again so they stay hidden on return.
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

    public void appearAaroo(View view) {

        activated = true;
        aarooDone = true;
        // Brings morr and paharr back to full opacity; rray is left as it is.
        currentImage = findViewById(R.id.morr);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.paharr);
        currentImage.animate().alpha(1f);
        // At this point currentImage is still paharr, so any listener callback triggered by the
        // cancel that reads currentImage gets paharr.
        cancelAnimation();
        currentImage = findViewById(R.id.aaroocloud);
        // The cloud's fade has an explicit 400 ms duration; the other alpha calls use the default.
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.aaroo);
        // The bounce is reloaded on every tap, and setInterpolator overrides any interpolator set
        // in the resource.
        bounceAnimation = AnimationUtils.loadAnimation(PageRray.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // A new player is created per tap and replaces the field; all clips share
        // completionListener.
        mediaPlayer = MediaPlayer.create(PageRray.this, R.raw.rray_aaroo);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // The flags are never reset, so the check passes on the tap that supplies the last missing
        // flag and on every later tap. Example: after rray, pahar and morr, only aarooDone is
        // false; this aaroo tap makes all four true and the arrow starts fading.
        if (rrayDone && paharDone && morrDone && aarooDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearAaroo for morr: restores aaroo and paharr, fades in morrcloud,
     * bounces morr.
     */
    public void appearMorr(View view) {

        activated = true;
        morrDone = true;
        currentImage = findViewById(R.id.aaroo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.paharr);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.morrcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.morr);
        bounceAnimation = AnimationUtils.loadAnimation(PageRray.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRray.this, R.raw.rray_mor);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (rrayDone && paharDone && morrDone && aarooDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * Same sequence for pahar; note its picture is the paharr view and its cloud is paharcloud.
     */
    public void appearPahar(View view) {

        activated = true;
        paharDone = true;
        currentImage = findViewById(R.id.aaroo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.morr);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.paharcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = findViewById(R.id.paharr);
        bounceAnimation = AnimationUtils.loadAnimation(PageRray.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRray.this, R.raw.rray_pahar);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (rrayDone && paharDone && morrDone && aarooDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    /**
     * rray has no cloud and its own alpha is not animated; it restores all three other pictures
     * before bouncing.
     */
    public void appearRray(View view) {

        // This resets whatever view currentImage last pointed at, if any.
        if (currentImage != null) currentImage.animate().alpha(1f);
        activated = true;
        rrayDone = true;
        currentImage = findViewById(R.id.aaroo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.morr);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.paharr);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = findViewById(R.id.rray);
        bounceAnimation = AnimationUtils.loadAnimation(PageRray.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(PageRray.this, R.raw.rray);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Identical four-flag check, so the last distinct picture tapped, in any order, starts the
        // arrow fade.
        if (rrayDone && paharDone && morrDone && aarooDone) {
            currentImage = findViewById(R.id.arrow);
            state = -2;
            activated = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // With CLEAR_TOP, activities above an existing index instance are removed from the task;
        // finish() closes this page regardless.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent writingIntent;

    public void goToWritingActivityRray(View view) {
        activated = true;
        writingIntent = new Intent(PageRray.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sends "rray" under the "activity" key to the writing screen.
        writingIntent.putExtra("activity", "rray");
        startActivity(writingIntent);
        finish();
    }

    /**
     * One connection object per activity, created during field initialization; bind and unbind
     * must use this same instance.
     */
    private ServiceConnection serviceConnection = new RrayServiceConnection(this);

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        // Marked bound right after bindService is called, before the connection's callbacks run.
        isBound = true;
    }

    void unbindMusic() {
        // Guarded so a second call, or a call without a prior bind, never reaches unbindService.
        if (isBound) {
            unbindService(serviceConnection);
            isBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After finish(), isFinishing() is true when onPause runs, so going back leaves the music
        // playing while the screen is on.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_rray);
        hideSystemUi();
        // BIND_AUTO_CREATE creates the service when needed; startService also marks it started, so
        // it survives this unbind until stopService.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new RrayPlaybackCallback(this));
        speechHelper.start();
        // 23000 ms at 1000 ms intervals is about 23 ticks; the timer class, holding this activity,
        // handles the ticks and the finish.
        new RrayCountdownTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechHelper.stop();
        // A started and bound service survives stopService until all bindings are gone, so a page
        // that bound it in its own onCreate keeps it playing.
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen has gone off, no PowerManager is available, or the page is
        // left without finishing (Home, another app); opening the next page keeps it playing.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            // Nothing happens if the service is not yet connected.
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
