/*
 * Runs one lesson screen with three tappable word images and a shared set of state fields. Each
 * tap handler raises busy and sets a done flag, returns some sibling images to full opacity, and
 * stops any running fade. It then bounces the tapped image with a damped-oscillation interpolator
 * and plays its clip through a newly created MediaPlayer. Once every flag is true, the arrow
 * becomes currentImage and fadeOut starts. onCreate binds and starts MusicService, onPause and
 * onResume pause or resume it, and onDestroy unbinds and stops it.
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

public class PageZal extends AppCompatActivity {
    private boolean bound = false;
    SpeechHelper helper;
    MediaPlayer player;
    Intent writingIntent;
    /**
     * Starts at 0, and this class only ever writes -2 to it, inside the all-done branch; no method
     * here reads it.
     */
    int finishState = 0;
    /**
     * Every tap handler and the writing-screen launch raise busy, but this class lowers it only in
     * the all-done branch.
     */
    boolean busy  = false;
    /**
     * These flags only ever go from false to true. Once all three are true, every later tap
     * re-enters the arrow branch and restarts the fade.
     */
    boolean zalDone = false;
    boolean zakheeraDone = false;
    boolean zaraatDone = false;
    /**
     * Shared target: the tap handlers point it at views, and fadeIn/fadeOut animate whatever it
     * holds at the moment they are called.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;
    /**
     * No method in this class assigns musicService, so onPause and onResume skip their calls while
     * it is null.
     */
    MusicService musicService;

    public PageZal() {
        // Both objects must exist before onCreate runs, because bindMusic hands connection to
        // bindService and each tap handler attaches completionListener to its new player.
        this.completionListener = new ZalCompletionListener(this);
        this.connection = new ZalMusicConnection(this);
    }

    /**
     * The first line fades whatever currentImage already holds, if anything.
     */
    public void appearZal(View view) {
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0f);
        this.busy = true;
        this.zalDone = true;
        (this.currentImage = findViewById(R.id.zakheera)).animate().alpha(1.0f);
        (this.currentImage = findViewById(R.id.zaraat)).animate().alpha(1.0f);
        // The running fade is cancelled before currentImage is repointed, so a fade started on the
        // arrow earlier is stopped before any new one is built.
        this.cancelAnimator();
        this.currentImage = findViewById(R.id.zaal);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The bounce animation and its interpolator are rebuilt on every tap, with the same two
        // arguments each time.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zaal)).start();
        // The listener is attached right after start(), and each tap overwrites the player field
        // with the new instance.
        this.player.setOnCompletionListener(this.completionListener);
        // Every word has been shown: start blinking the arrow
        if (this.zalDone && this.zakheeraDone && this.zaraatDone) {
            this.currentImage = findViewById(R.id.arrow);
            // Example: tapping zaal, then zakheera, then zaraat leaves all three flags true on the
            // third tap. That tap sets finishState to -2, clears busy and fades the arrow from
            // alpha 1.0 to 0.2 over 500 ms.
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZakheera(View view) {
        // Unlike appearZal, this handler returns only zaraat to full opacity, and it fades
        // zkheeraCloud in over 400 ms before bouncing the word.
        this.busy = true;
        this.zakheeraDone = true;
        (this.currentImage = findViewById(R.id.zaraat)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zkheeraCloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zakheera);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        // The word image is taken to full opacity as well as bounced; its starting alpha is left
        // as it was.
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zaal_zakheera)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zakheeraDone && this.zaraatDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void appearZaraat(View view) {
        // Same steps as appearZakheera for the third word: zakheera is reset, zaraatCloud is
        // shown, and its own clip plays before the all-done check.
        this.busy = true;
        this.zaraatDone = true;
        (this.currentImage = findViewById(R.id.zakheera)).animate().alpha(1.0f);
        this.cancelAnimator();
        (this.currentImage = findViewById(R.id.zaraatCloud)).animate().alpha(1.0f).setDuration(400L);
        this.currentImage = findViewById(R.id.zaraat);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40.0);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnimation);
        (this.player = MediaPlayer.create(this, R.raw.zaal_zraat)).start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.zalDone && this.zakheeraDone && this.zaraatDone) {
            this.currentImage = findViewById(R.id.arrow);
            this.finishState = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    public void goToIndex(View view) {
        final Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        // With CLEAR_TOP, an index activity already in the task is brought forward and the
        // activities above it are removed, instead of a second copy being stacked; finish() then
        // closes this page.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent);
        this.finish();
    }

    public void goToWritingActivityZal(View view) {
        this.busy = true;
        (this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class)).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // All pages launch the same writing class, so this extra, keyed "activity", is what
        // distinguishes this page's launch.
        this.writingIntent.putExtra("activity", "zaal");
        this.startActivity(this.writingIntent);
        this.finish();
    }

    final void fadeIn() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f)).setDuration(500L);
        this.fadeAnimator.addListener(new ZalFrameEndListener(this));
        this.fadeAnimator.start();
    }

    final void fadeOut() {
        (this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f)).setDuration(500L);
        this.fadeAnimator.addListener(new ZalFrameEndAltListener(this));
        this.fadeAnimator.start();
    }

    // Immersive sticky full screen
    private void hideSystemUi() {
        this.getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    private ServiceConnection connection;

    void bindMusic() {
        this.bindService(new Intent(this, MusicService.class), this.connection, 1);
        // bound is set as soon as the request is made. unbindMusic checks it, so unbindService is
        // never called for a connection this page did not bind.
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
            // The field is nulled after cancel, so calling this again with nothing running does
            // nothing.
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
        this.setContentView(R.layout.activity_page_zal);
        this.hideSystemUi();
        // The page both binds and starts the service, so the started state keeps MusicService
        // alive until onDestroy calls stopService.
        this.bindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.startService(intent);
        (this.helper = new SpeechHelper(this)).setCallback(new ZalCallbackAdapter(this));
        this.helper.start();
        // Runs 18000 ms with a tick every 1000 ms, about 18 ticks; the tick and finish behaviour
        // belong to ZalCountdownTimer.
        new ZalCountdownTimer(this, 18000L, 1000L).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown undoes onCreate: the helper stops, the music unbinds only if bound, and the
        // started service is stopped.
        helper.stop();
        this.unbindMusic();
        final Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) this.getSystemService("power");
        // Music pauses with the screen off, no PowerManager, or when left unfinished (Home). A
        // pause that finishes the page, as when opening the next one, leaves it playing.
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            if (this.musicService != null) {
                this.musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The system UI flags are reapplied on every resume, not only when the page is created.
        this.hideSystemUi();
        if (this.musicService != null) {
            this.musicService.resume();
        }
    }
}
