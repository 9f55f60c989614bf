/*
 * Runs a two-picture lesson page. Tapping zyeh or zalabari marks it done, bounces it and plays its
 * clip; tapping zalabari also fades in its cloud over 400 ms. Once both are done, the arrow
 * becomes the view that fades. MusicService is bound and started in onCreate, paused and resumed
 * with the activity, and unbound and stopped in onDestroy. Speech detection and a 13-second
 * countdown also start there.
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

public class PageSsay extends AppCompatActivity {

    Intent writingIntent;
    /**
     * Moves from 0 to -2 only when both pictures are done.
     */
    int state = 0;
    SpeechHelper detector;
    boolean active = false;
    /**
     * Target of the bounce and of fadeIn and fadeOut; whichever view it holds at the call is the
     * one animated.
     */
    ImageView image;
    Animation bounceAnimation;
    MediaPlayer player;
    DampedOscillationInterpolator interpolator;
    /**
     * Each flag is set on first tap and stays set, so the two-way check passes on the completing
     * tap and every tap after it.
     */
    boolean zyehDone = false, zalabariDone = false;
    MediaPlayer.OnCompletionListener completionListener = new SsayCompletionListener(this);
    MusicService musicService;
    private boolean bound = false;
    private ServiceConnection serviceConnection = new SsayServiceConnection(this);
    /**
     * The current fade, or null once cancelAnimation has run.
     */
    ObjectAnimator fadeAnimator;

    /**
     * Safe to call with nothing fading. A cancelled view keeps its partial alpha until some
     * handler animates it back.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Alpha 0.2 to 1 over 500 ms on the view held by image; overwrites fadeAnimator, and attaches
     * a different listener from the one fadeOut attaches.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SsayFadeOutLoop(this));
        fadeAnimator.start();
    }

    /**
     * Alpha 1 to 0.2 over 500 ms; the handlers call it after pointing image at the arrow.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SsayFadeInLoop(this));
        fadeAnimator.start();
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, with content laid out behind
     * them.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }

    /**
     * Unlike appearZyeh, this does not restore the zyeh view's alpha before bouncing zalabari.
     */
    public void appearZalabari(View v) {
        active = true;
        zalabariDone = true;

        cancelAnimation();
        ((ImageView) findViewById(R.id.zalabaricloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.zalabari);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSsay.this, R.raw.ssay_salabari);
        player.start();
        player.setOnCompletionListener(completionListener);

        // Example: if zyeh was tapped first, this tap makes both flags true, so the arrow starts
        // fading, state becomes -2 and active becomes false.
        if (zyehDone && zalabariDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * Restores zalabari to full alpha, stops any fade, then bounces zyeh and plays its clip. zyeh
     * itself is not faded to alpha 1 here.
     */
    public void appearZyeh(View v) {
        active = true;
        zyehDone = true;
        image = findViewById(R.id.zalabari);
        image.animate().alpha(1);

        cancelAnimation();
        // image still refers to zalabari at this point, so this repeats the alpha animation on
        // zalabari after the cancel.
        image.animate().alpha(1);

        image = findViewById(R.id.zyeh);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.startAnimation(bounceAnimation);

        // Each tap creates a new player and overwrites the previous reference.
        player = MediaPlayer.create(PageSsay.this, R.raw.ssay);
        player.start();
        player.setOnCompletionListener(completionListener);

         if (zyehDone && zalabariDone) {
             image = findViewById(R.id.arrow);
             state = -2;
             active = false;
             fadeOut();
        }
    }

    /**
     * CLEAR_TOP returns to an existing index page by removing the activities above it, and finish
     * closes this page.
     */
    public void goToIndex(View view) {
        Intent indexingIntent = new Intent(this, IndexingPageUrduStepOne.class);
        indexingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingIntent);
        finish();
    }

    public void goToWritingActivitySsay(View view) {
        active = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The writing page receives "ssay" under the key "activity".
        writingIntent.putExtra("activity", "ssay");
        startActivity(writingIntent);
        finish();
    }

    /**
     * bound becomes true as soon as binding is requested.
     */
    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Guarded by bound, so unbindService runs at most once per bindMusic.
     */
    void unbindMusic() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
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
        setContentView(R.layout.activity_page_ssay);
        hideSystemUi();

        // Started as well as bound, so the service outlives the binding until stopService runs in
        // onDestroy.
        bindMusic();
        Intent audio = new Intent();
        audio.setClass(PageSsay.this, MusicService.class);
        startService(audio);

        detector = new SpeechHelper(PageSsay.this);
        detector.setCallback(new SsayCallback(this));
        detector.start();
        // 13000 ms with 1000 ms intervals gives 13 ticks, shorter than the 23-second countdown
        // used on the four-picture pages.
        new SsayTimer(this, 13000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stop order: detector, then unbind, then stopService; Android destroys the service only
        // once it is stopped and no clients remain bound.
        detector.stop();

        // Unbind the service
        unbindMusic();

        // Stop the service
        Intent audio = new Intent();
        audio.setClass(PageSsay.this, MusicService.class);
        stopService(audio);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            // A screen-off pause or leaving without finishing (Home) stops the music; finishing to
            // open the next page does not.
            if (musicService != null) {
                // The pause is skipped while musicService is null.
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide system UI
        hideSystemUi();

        // Immersive flags were reapplied just above; the music resumes only if musicService has
        // been assigned.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
