/*
 * Presents a four-image lesson page in which every tap handler writes to the same flags,
 * currentImage and fadeAnimator. Each tap raises busy, sets one progress flag, returns the other
 * word images to full opacity, and cancels the current fade before reassigning currentImage. It
 * then bounces the tapped image and plays a clip, and three of the four handlers also fade in a
 * cloud image. Once the four flags are all true, the arrow fades through fadeOut. Activity
 * lifecycle calls bind and start MusicService at creation, pause or resume it alongside the page,
 * and release it at destruction.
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

public class PageZoay extends AppCompatActivity {
    private boolean bound = false;
    SpeechHelper helper;
    MediaPlayer player;
    Intent writingIntent;
    /**
     * Written only as -2 in the all-done branch; nothing here reads it.
     */
    int finishState = 0;
    /**
     * Every tap handler and the writing launch set busy; only the all-done branch clears it.
     */
    boolean busy  = false;
    /**
     * The check in every handler needs all four of these; none is ever reset, so later taps keep
     * restarting the arrow fade.
     */
    boolean zalDone = false;
    boolean zareefDone = false;
    boolean zaroofDone = false;
    boolean zoayDone = false;
    /**
     * Holds the view that the next fadeIn or fadeOut will animate; the tap handlers reassign it
     * several times per call.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;
    /**
     * Nothing in this class sets it, so pause and resume are skipped while it stays null.
     */
    MusicService musicService;

    public PageZoay() {
        // connection must be set before onCreate calls bindMusic, and completionListener before
        // the first tap attaches it to a player.
        this.completionListener = new ZoayCompletionListener(this);
        this.connection = new ZoayServiceConnection(this);
    }

    public void appearZal(final View view) {
        this.busy = true;
        // Each handler sets a single progress flag, and the completion test below needs all four.
        this.zareefDone = true;
        (this.currentImage = findViewById(R.id.zareef)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zaroof)).animate().alpha(1.0f);
        // The fade is cancelled before currentImage is reassigned, so an earlier arrow fade cannot
        // keep running next to a new one.
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zalCloud)).animate().alpha(1.0f).setDuration(400L);
        // zalCloud fades in over 400 ms on the previous line before zal becomes the bounce target.
        this.currentImage = findViewById(R.id.zal);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        // The word image gets both full opacity and the bounce; its starting alpha is not set
        // here.
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zoay_zal)).start();
        // The player field is replaced on every tap, and the listener is attached after start().
        this.player.setOnCompletionListener(this.completionListener);
        // Every word has been shown: start blinking the arrow
        if (this.zalDone && this.zareefDone && this.zaroofDone && this.zoayDone) {
            this.currentImage = findViewById(R.id.arrow);
            // Example: once four handlers have together set every flag, this branch fades the
            // arrow from 1.0 to 0.2 in 500 ms and clears busy.
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZareef(final View view) {
        this.busy = true;
        // Resets zal and zaroof, fades zareefCloud in over 400 ms, then bounces zareef and plays
        // its clip.
        this.zaroofDone = true;
        (this.currentImage = findViewById(R.id.zal)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zaroof)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zareefCloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zareef);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zoay_zareef)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zareefDone && this.zaroofDone && this.zoayDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZaroof(final View view) {
        this.busy = true;
        // Resets zal and zareef, shows zaroofCloud over 400 ms, and plays the zaroof clip.
        this.zoayDone = true;
        (this.currentImage = findViewById(R.id.zal)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zareef)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zaroofCloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zaroof);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zoay_zaroof)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zareefDone && this.zaroofDone && this.zoayDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZoay(final View view) {
        // Uses currentImage, if set, before assigning it.
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0f);
        this.busy = true;
        // Unlike the other three handlers, appearZoay shows no cloud and returns all three sibling
        // images to full opacity.
        this.zalDone = true;
        (this.currentImage = findViewById(R.id.zal)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zareef)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zaroof)).animate().alpha(1.0f);
        this.cancelAnimator();
        // currentImage ends on zoay only after the cancel, so the earlier assignments are just
        // convenient handles for the opacity calls.
        this.currentImage = findViewById(R.id.zoay);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zoay)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zareefDone && this.zaroofDone && this.zoayDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void goToIndex(final View view) {
        final Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP reuses an index activity already in the task and drops the activities above
        // it; finish() removes this page as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    public void goToWritingActivityZoay(final View view) {
        this.busy = true;
        (this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The same writing class serves every page, and the "activity" extra is the only thing
        // that marks this launch as this page's.
        this.writingIntent.putExtra("activity", "zoay");
        this.startActivity(this.writingIntent);
        this.finish();
    }

    final void fadeIn() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f)).setDuration(500L);
        // Animates alpha from 0.2 to 1.0 over 500 ms. It is stored in fadeAnimator for
        // cancelAnimator, and the listener class handles the end of the ramp.
        this.fadeAnimator.addListener(new ZoayFadeOutLoop(this));
        this.fadeAnimator.start();
    }

    final void fadeOut() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f)).setDuration(500L);
        // Animates alpha from 1.0 to 0.2 over 500 ms and is the entry point used by the all-done
        // branch.
        this.fadeAnimator.addListener(new ZoayFadeInLoop(this));
        this.fadeAnimator.start();
    }

    // Immersive sticky full screen
    private void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    private ServiceConnection connection;

    void bindMusic() {
        this.bindService(new Intent(this, MusicService.class), this.connection, 1);
        // Setting bound right after the request allows unbindMusic to skip unbindService when
        // nothing was bound.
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
            // The field is cleared after cancel, so a second call finds null and does nothing.
            fadeAnimator.cancel();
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
        this.setContentView(R.layout.activity_page_zoay);
        this.hideSystemUi();
        // The service is both bound and started; the start keeps it alive past unbinding until
        // onDestroy calls stopService.
        this.bindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.startService(intent);
        (this.helper = new SpeechHelper(this)).setCallback(new ZoayCallback(this));
        this.helper.start();
        // Counts down 23000 ms with 1000 ms ticks, about 23 ticks; ZoayCountDownTimer decides what
        // each tick and the finish do.
        new ZoayCountDownTimer(this, 23000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reverses onCreate: the helper stops, the connection unbinds only if bound, and the
        // started service stops.
        helper.stop();
        this.unbindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The cast gives null when no service is found under "power" (Context.POWER_SERVICE), a
        // case the condition below checks first.
        PowerManager powerManager = (PowerManager) this.getSystemService("power");
        // Finishing with the screen on, as when opening the next page, leaves music playing. A
        // screen-off pause, a missing PowerManager, or leaving unfinished (Home) pauses it.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            if (this.musicService != null) {
                this.musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full-screen flags are reapplied on every resume.
        this.hideSystemUi();
        if (this.musicService != null) {
            this.musicService.resume();
        }
    }
}
