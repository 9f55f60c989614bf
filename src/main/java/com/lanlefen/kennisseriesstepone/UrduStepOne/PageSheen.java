/*
 * Runs a lesson page with four pictures. Tapping one records it as done, restores the other
 * pictures' alpha, fades in that picture's cloud, bounces it and plays its clip. When all four
 * flags are set, the arrow starts a 500 ms fade. The page binds to and starts MusicService in
 * onCreate, pauses and resumes it with the activity lifecycle, and unbinds and stops it in
 * onDestroy. A SpeechHelper and a 23-second countdown are also started there.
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

public class PageSheen extends AppCompatActivity {

    Intent writingIntent;
    /**
     * Only ever changed to -2, by the handler whose tap completes all four pictures.
     */
    int state = 0;
    SpeechHelper detector;
    /**
     * True after any tap or the writing-page button; false again once the last picture is done.
     */
    boolean active = false;
    /**
     * Reassigned step by step inside each handler. fadeIn and fadeOut animate the view it holds at
     * the moment of the call, so reordering assignments changes which view fades.
     */
    ImageView image;
    Animation bounceAnimation;
    MediaPlayer player;
    DampedOscillationInterpolator interpolator;
    /**
     * Set on first tap and never cleared, so the four-way check below succeeds for the completing
     * tap and again on every tap after it.
     */
    boolean sheenDone = false, sherDone = false,
            shutargmurgDone = false, shalgamDone = false;
    /**
     * Created once and attached to each new MediaPlayer.
     */
    MediaPlayer.OnCompletionListener completionListener = new SheenCompletionListener(this);
    MusicService musicService;
    private boolean bound = false;
    private ServiceConnection serviceConnection = new SheenConnection(this);
    /**
     * The running fade or null; set by fadeIn and fadeOut and cleared by cancelAnimation.
     */
    ObjectAnimator fadeAnimator;

    /**
     * The null check and reset let this be called even when nothing is fading. The view keeps the
     * partial alpha it had reached, which the handlers then animate back to 1.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Alpha 0.2 to 1 in 500 ms on the view image holds now; the previous animator reference is
     * overwritten.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SheenFrameEndListener(this));
        fadeAnimator.start();
    }

    /**
     * Alpha 1 to 0.2 in 500 ms; called with image set to the arrow once every picture is done.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SheenFrameEndAltListener(this));
        fadeAnimator.start();
    }

    /**
     * Hides both system bars and lays content out behind them; with the sticky flag a swipe
     * reveals the bars only briefly.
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
     * Handler for shalgam: shutargmurg and sher are returned to full alpha, the shalgam cloud
     * fades in over 400 ms, and shalgam bounces while its clip plays.
     */
    public void appearShalgam(View v) {
        active = true;
        shalgamDone = true;
        image = findViewById(R.id.shutargmurg);
        image.animate().alpha(1);

        image = findViewById(R.id.sher);
        image.animate().alpha(1);

        // Stopping the fade before image is reassigned keeps the old animator from running on a
        // view this handler has already restored.
        cancelAnimation();
        ((ImageView) findViewById(R.id.shalgamcloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.shalgam);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        // A new player is made on each tap and replaces the previous reference.
        player = MediaPlayer.create(PageSheen.this, R.raw.sheen_shalgham);
        player.start();
        player.setOnCompletionListener(completionListener);

        // Example: with sheen, sher and shutargmurg already tapped, this tap makes all four true,
        // so the arrow becomes the fade target, state turns -2 and active turns false.
        if (sheenDone && sherDone &&
                shutargmurgDone && shalgamDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * The first line restores whichever view image held from the previous step, which may be the
     * dimmed arrow; image is null only before the first assignment. The sheen view bounces but is
     * not itself faded to alpha 1 here.
     */
    public void appearSheen(View v) {
        if (image != null) image.animate().alpha(1);
        active = true;
        sheenDone = true;
        image = findViewById(R.id.shutargmurg);
        image.animate().alpha(1);

        image = findViewById(R.id.shalgam);
        image.animate().alpha(1);

        image = findViewById(R.id.sher);
        image.animate().alpha(1);

        cancelAnimation();
        // cancelAnimation has already run, so reassigning image here leaves no fade attached to
        // the previous view.
        image = findViewById(R.id.sheen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSheen.this, R.raw.sheen);
        player.start();
        player.setOnCompletionListener(completionListener);

         if (sheenDone && sherDone &&
                 shutargmurgDone && shalgamDone) {
             image = findViewById(R.id.arrow);
             state = -2;
             active = false;
             fadeOut();
        }
    }

    /**
     * Same sequence for sher: shutargmurg and shalgam are restored, the sher cloud fades in, and
     * sher bounces with its clip.
     */
    public void appearSher(View v) {
        active = true;
        sherDone = true;
        image = findViewById(R.id.shutargmurg);
        image.animate().alpha(1);

        image = findViewById(R.id.shalgam);
        image.animate().alpha(1);

        cancelAnimation();
        ((ImageView) findViewById(R.id.shercloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.sher);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSheen.this, R.raw.sheen_shair);
        player.start();
        player.setOnCompletionListener(completionListener);

        if (sheenDone && sherDone &&
                shutargmurgDone && shalgamDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * Same sequence for the shutargmurg picture, whose cloud view id is shutarmurgcloud.
     */
    public void appearShutarmurg(View v) {
        active = true;
        shutargmurgDone = true;
        image = findViewById(R.id.shalgam);
        image.animate().alpha(1);

        image = findViewById(R.id.sher);
        image.animate().alpha(1);

        cancelAnimation();
        ((ImageView) findViewById(R.id.shutarmurgcloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.shutargmurg);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSheen.this, R.raw.sheen_shutarmurg);
        player.start();
        player.setOnCompletionListener(completionListener);

        if (sheenDone && sherDone &&
                shutargmurgDone && shalgamDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * With CLEAR_TOP, an index page already in the task is brought to the front and the activities
     * above it are removed; finish closes this page as well.
     */
    public void goToIndex(View view) {
        Intent indexingIntent = new Intent(this, IndexingPageUrduStepOne.class);
        indexingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingIntent);
        finish();
    }

    public void goToWritingActivitySheen(View view) {
        active = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Sends the value "sheen" under the key "activity" as the only extra.
        writingIntent.putExtra("activity", "sheen");
        startActivity(writingIntent);
        finish();
    }

    /**
     * The flag is raised when binding is requested, not when the connection arrives.
     */
    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Calls unbindService only while bound is set, then clears the flag, so a repeated call has no
     * effect.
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
        setContentView(R.layout.activity_page_sheen);
        hideSystemUi();

        // Binding gives this page a connection to the service; starting it keeps it alive until
        // stopService in onDestroy, even after unbinding.
        bindMusic();
        Intent audio = new Intent();
        audio.setClass(PageSheen.this, MusicService.class);
        startService(audio);

        detector = new SpeechHelper(PageSheen.this);
        detector.setCallback(new SheenCallbackAdapter(PageSheen.this));
        detector.start();
        // A 23000 ms countdown with 1000 ms intervals, that is 23 ticks.
        new SheenCountdownTimer(PageSheen.this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the detector first, then releases the binding and stops the service; the service
        // is only destroyed once it is both stopped and unbound.
        detector.stop();

        // Unbind the service
        unbindMusic();

        // Stop the service
        Intent audio = new Intent();
        audio.setClass(PageSheen.this, MusicService.class);
        stopService(audio);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            // Pausing happens with the screen off or when the page is left unfinished (Home), so
            // opening the next page, which finishes this one, does not pause the music.
            if (musicService != null) {
                // The pause is skipped while musicService has not been assigned.
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide system UI
        hideSystemUi();

        // Skipped while musicService is still null.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
