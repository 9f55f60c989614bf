/*
 * Teaches the number zero: tapping the zero or the apple, bag or shoe picture bounces it, plays a
 * spoken clip and, for the objects, shows that picture's cloud; once all four have been tapped the
 * arrow image starts pulsing through fadeOut. On creation it binds to and starts MusicService,
 * starts a SpeechHelper with a playback callback and a 23-second countdown. onPause and onResume
 * pause and resume the music, and onDestroy tears all of this down. The tap handlers share
 * currentImage and reassign it several times, so fadeIn, fadeOut and the animation listeners act
 * on whichever view it last pointed to.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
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

public class PageZero extends AppCompatActivity {
    Animation bounceAnimation;
    DampedOscillationInterpolator springInterpolator;
    /**
     * The player from the latest tap; each tap creates a new one, so an earlier clip can still be
     * playing when the next starts.
     */
    MediaPlayer player;
    /**
     * The view fadeIn and fadeOut animate; tap handlers leave it on the tapped image, or on the
     * arrow once all four items are tapped.
     */
    ImageView currentImage;
    /**
     * The running fade, kept so cancelFade can stop it; each fadeIn or fadeOut replaces it.
     */
    ObjectAnimator fadeAnimator;
    int step = 0;
    boolean navigating = false;
    /**
     * Each said flag records one tapped item; all four true enables the arrow pulse in every tap
     * handler.
     */
    boolean saidZero = false;
    boolean saidApple = false;
    boolean saidBag = false;
    boolean saidShoe = false;
    MusicService musicService;
    MediaPlayer.OnCompletionListener completionListener = new PageZeroCompletionListener(this);
    /**
     * Guards unbindService, which throws IllegalArgumentException for a connection that is not
     * bound, so unbindMusic does nothing unless bindMusic ran.
     */
    private boolean bound = false;
    private ServiceConnection serviceConnection = new PageZeroServiceConnection(this);
    SpeechHelper idleWatcher;

    /**
     * BIND_AUTO_CREATE creates the service if needed; musicService stays null until
     * PageZeroServiceConnection receives the binder, so every use checks for null.
     */
    void bindMusic() {
        bindService(new Intent(this, MusicService.class), serviceConnection, BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() { if (bound) { unbindService(serviceConnection); bound = false; } }

    final void fadeIn() {
        // Each call builds a new 500 ms animator from 0.2 to full opacity, with its own
        // PageZeroAnimationListener attached.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageZeroAnimationListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Mirror of fadeIn, from full opacity down to 0.2, with a PageZeroFadeOutListener
        // attached.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageZeroFadeOutListener(this));
        fadeAnimator.start();
    }

    final void cancelFade() {
        if (fadeAnimator != null) {
            // ObjectAnimator.cancel also delivers onAnimationEnd to the attached listener, so that
            // listener runs once more; clearing the field makes a second call do nothing.
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars in sticky immersive mode, and the layout flags let
        // content draw under them; onResume calls this again because the bars can come back while
        // the page is away.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void goToIndex(View view) {
        navigating = true;
        Intent intent = new Intent(this, IndexingPageStepTwo.class);
        // CLEAR_TOP removes any activities above an existing IndexingPageStepTwo in the task, and
        // finish() closes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public void goToWritingActivityZero(View view) {
        navigating = true;
        Intent intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Passes "zero" under the key "activity" to the writing activity.
        intent.putExtra("activity", "zero");
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_zero);
        hideSystemUi();
        // Binding gives access to the service object, and startService keeps it running on its own
        // until onDestroy calls stopService.
        bindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        idleWatcher = new SpeechHelper(this);
        idleWatcher.setCallback(new PageZeroPlaybackCallback(this));
        idleWatcher.start();
        // Counts down 23 seconds, with a tick about once a second.
        CountDownTimer timer = new PageZeroCountdownTimer(this, 23000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper, then unbinds and stops MusicService; the service ends only when it is
        // stopped and no client remains bound.
        idleWatcher.stop();
        unbindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses when the screen is off, when PowerManager is unavailable, or when the page
        // is left without finishing, as with Home. Moving to another activity finishes this one
        // and leaves it playing.
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm == null || !pm.isScreenOn() || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Binding completes asynchronously, so on the first resume after onCreate musicService is
        // normally still null and nothing resumes.
        if (musicService != null) {
            musicService.resume();
        }
    }

    public void sayZero(View view) {
        // Returns whatever was last animated, such as the pulsing arrow, to full opacity before
        // currentImage is reassigned.
        if (currentImage != null) currentImage.animate().alpha(1f);
        navigating = true;
        saidZero = true;
        // Restores the three object pictures to full opacity; currentImage is only a scratch
        // variable here until it settles on the zero image.
        currentImage = (ImageView) findViewById(R.id.zeroApple);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroShoe);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroBag);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zero);
        // A fresh Animation is loaded for each tap, and setInterpolator replaces whatever
        // interpolator the XML declared with the damped oscillation.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // MediaPlayer.create returns a prepared player, so start can follow at once; the
        // completion listener is attached after start.
        player = MediaPlayer.create(this, R.raw.this_is_number_zero);
        player.start();
        player.setOnCompletionListener(completionListener);
        // True on the tap that sets the last flag and on every later tap. Example: after apple,
        // bag and shoe, tapping zero moves currentImage to the arrow and starts fadeOut, and each
        // further tap starts another fadeOut.
        if (saidZero && saidApple && saidBag && saidShoe) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            step = -2;
            navigating = false;
            fadeOut();
        }
    }

    public void sayZeroApple(View view) {
        // navigating is set on every tap and cleared only when the arrow pulse starts below.
        navigating = true;
        saidApple = true;
        // Puts the shoe and bag back at full opacity; unlike sayZero, the previous currentImage
        // and the zero image are left as they are.
        currentImage = (ImageView) findViewById(R.id.zeroShoe);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroBag);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroApple);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        // The alpha change and the bounce run together on the apple: one is a property animation,
        // the other a view animation.
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // The apple's cloud fades in with the default duration, and nothing in this class fades it
        // out, so it stays shown.
        ImageView cloud = (ImageView) findViewById(R.id.zeroAppleCloud);
        cloud.animate().alpha(1f);
        player = MediaPlayer.create(this, R.raw.zero_apple);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Same gate as in sayZero, so whichever of the four taps comes last starts the arrow
        // pulse.
        if (saidZero && saidApple && saidBag && saidShoe) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            step = -2;
            navigating = false;
            fadeOut();
        }
    }

    public void sayZeroBag(View view) {
        navigating = true;
        saidBag = true;
        // Resets apple and shoe opacity, then bounces the bag and shows its cloud, as sayZeroApple
        // does for the apple.
        currentImage = (ImageView) findViewById(R.id.zeroApple);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroShoe);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroBag);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        ImageView cloud = (ImageView) findViewById(R.id.zeroBagCloud);
        cloud.animate().alpha(1f);
        player = MediaPlayer.create(this, R.raw.zero_bag);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (saidZero && saidApple && saidBag && saidShoe) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            step = -2;
            navigating = false;
            fadeOut();
        }
    }

    public void sayZeroShoe(View view) {
        navigating = true;
        saidShoe = true;
        // Same steps for the shoe: apple and bag go back to full opacity, then the shoe bounces,
        // its cloud shows and its clip plays.
        currentImage = (ImageView) findViewById(R.id.zeroApple);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroBag);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.zeroShoe);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        ImageView cloud = (ImageView) findViewById(R.id.zeroShoeCloud);
        cloud.animate().alpha(1f);
        player = MediaPlayer.create(this, R.raw.zero_shoe);
        player.start();
        player.setOnCompletionListener(completionListener);
        // With all four flags set, this tap also moves currentImage to the arrow and starts its
        // fade.
        if (saidZero && saidApple && saidBag && saidShoe) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            step = -2;
            navigating = false;
            fadeOut();
        }
    }
}
