/*
 * Drives a lesson page with four tappable images that all share the same state fields. A tap marks
 * progress, returns some neighbouring images to full opacity, cancels any active fade, shows a
 * cloud image for three of the words, bounces the tapped image and plays its clip. When all four
 * progress flags are true, currentImage moves to the arrow, finishState becomes -2, busy is
 * cleared and fadeOut begins. The activity binds and starts MusicService when created, pauses or
 * resumes it with its own pause and resume, and unbinds and stops it when destroyed.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.ObjectAnimator;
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

public class PageZay extends AppCompatActivity {
    private boolean bound = false;
    SpeechHelper helper;
    MediaPlayer player;
    Intent writingIntent;
    /**
     * No method here reads it; its only write sets it to -2 in the all-done branch.
     */
    int finishState = 0;
    /**
     * Raised by every tap and by the writing launch; it is lowered only when all four flags are
     * true.
     */
    boolean busy  = false;
    /**
     * These four flags are never reset, so after the first completion each tap goes straight into
     * the arrow branch again.
     */
    boolean zalDone = false;
    boolean zarafaDone = false;
    boolean zebraDone = false;
    boolean zanjeerDone = false;
    /**
     * fadeIn and fadeOut read this field when they run, so whatever a tap handler left here last
     * is what fades.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;
    /**
     * This class never sets musicService; the null checks in onPause and onResume make those calls
     * no-ops until something else does.
     */
    MusicService musicService;

    public PageZay() {
        // Built in the constructor so that connection is ready for bindService in onCreate and the
        // listener is ready for the first tap.
        this.completionListener = new ZayCompletionListener(this);
        this.connection = new ZayConnection(this);
    }

    public void appearZay(final View view) {
        // This restores the previous currentImage, if any, before anything is assigned.
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0f);
        this.busy = true;
        // The zay tap records itself in zalDone, and the check below needs that flag plus the
        // other three.
        this.zalDone = true;
        (this.currentImage = findViewById(R.id.zarafa)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zanjeeer)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zebra)).animate().alpha(1.0f);
        // Any fade is cancelled before currentImage is pointed at zay, so the fade built later
        // starts alone rather than next to an older one.
        this.cancelAnimator();
        this.currentImage = findViewById(R.id.zay);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A new Animation and interpolator are created on every tap with the same arguments,
        // rather than being reused.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zay)).start();
        // MediaPlayer.create returns a new player each time, and this field keeps only the newest
        // one.
        this.player.setOnCompletionListener(this.completionListener);
        // Every word has been shown: start blinking the arrow
        if (this.zalDone && this.zarafaDone && this.zebraDone && this.zanjeerDone) {
            this.currentImage = findViewById(R.id.arrow);
            // Example: after the fourth distinct word is tapped in any order, the flags are all
            // true, so the arrow fades from 1.0 to 0.2 over 500 ms.
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZarafa(final View view) {
        // This handler resets zanjeeer and zebra but leaves zay as it is, and it shows zarafacloud
        // over 400 ms.
        this.busy = true;
        this.zarafaDone = true;
        (this.currentImage = findViewById(R.id.zanjeeer)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zebra)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zarafacloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zarafa);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        // The tapped image is brought to full opacity alongside the bounce, without first setting
        // a starting alpha.
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zay_zrafa)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zarafaDone && this.zebraDone && this.zanjeerDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZanjeer(final View view) {
        // Resets zarafa and zebra, shows zanjeercloud over 400 ms, bounces zanjeeer and plays its
        // own clip.
        this.busy = true;
        this.zanjeerDone = true;
        (this.currentImage = findViewById(R.id.zarafa)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zebra)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zanjeercloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zanjeeer);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zay_zanjeer)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zarafaDone && this.zebraDone && this.zanjeerDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZebra(final View view) {
        // Resets zarafa and zanjeeer, shows zebracloud over 400 ms, then bounces zebra and plays
        // its clip.
        this.busy = true;
        this.zebraDone = true;
        (this.currentImage = findViewById(R.id.zarafa)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zanjeeer)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zebracloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zebra);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zay_zeebra)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zarafaDone && this.zebraDone && this.zanjeerDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void goToIndex(final View view) {
        final Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP brings back an existing index activity and removes the activities above it;
        // finish() also closes this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    public void goToWritingActivityZay(final View view) {
        // busy is set even though the page finishes immediately afterwards.
        this.busy = true;
        (this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Every page starts the same writing class, and this extra, keyed "activity", is what
        // separates this page's launch.
        this.writingIntent.putExtra("activity", "zay");
        this.startActivity(this.writingIntent);
        this.finish();
    }

    final void fadeIn() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f)).setDuration(500L);
        // Raises alpha from 0.2 to 1.0 over 500 ms. The listener class handles the end, and
        // fadeAnimator keeps the animator so it can be cancelled.
        this.fadeAnimator.addListener(new ZayFadeOutListener(this));
        this.fadeAnimator.start();
    }

    final void fadeOut() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f)).setDuration(500L);
        // Lowers alpha from 1.0 to 0.2 over 500 ms; the all-done branch starts the arrow animation
        // here.
        this.fadeAnimator.addListener(new ZayBlinkListener(this));
        this.fadeAnimator.start();
    }

    // Immersive sticky full screen
    private void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    private ServiceConnection connection;

    void bindMusic() {
        this.bindService(new Intent(this, MusicService.class), this.connection, 1);
        // The flag is set right after the bind request, which lets unbindMusic skip unbindService
        // when nothing was bound.
        this.bound = true;
    }

    void unbindMusic() {
        if (this.bound) {
            this.unbindService(this.connection);
            this.bound = false;
        }
    }

    final void cancelAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // Nulling the field after cancel makes any repeat call a no-op.
            this.fadeAnimator = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_page_zay);
        this.hideSystemUi();
        // The page binds first and then starts the service, so the service keeps running after
        // unbinding until stopService in onDestroy.
        this.bindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.startService(intent);
        (this.helper = new SpeechHelper(this)).setCallback(new ZayPlaybackCallback(this));
        this.helper.start();
        // Runs 23000 ms in 1000 ms steps, about 23 ticks; what happens on each tick is left to
        // ZayTimer.
        new ZayTimer(this, 23000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the helper, unbinds only when bound, then stops the service that onCreate started.
        helper.stop();
        this.unbindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // "power" is the value of Context.POWER_SERVICE, and the cast yields null if the lookup
        // fails, which the condition below accounts for.
        PowerManager powerManager = (PowerManager) this.getSystemService("power");
        // Music is paused when the screen is off, PowerManager is missing, or the page is left
        // unfinished (Home). Finishing it to open the next page keeps it playing.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            if (this.musicService != null) {
                this.musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen flags are set again each time the page comes back, not only in onCreate.
        this.hideSystemUi();
        if (this.musicService != null) {
            this.musicService.resume();
        }
    }
}
