/*
 * Runs one lesson page with four tappable pictures. Each tap marks its picture as done, brings the
 * other pictures back to full alpha, bounces the tapped picture and plays its sound clip. Once all
 * four are done, the arrow view becomes the target of a 500 ms alpha fade. Background music comes
 * from MusicService: the page binds to it and starts it when created, pauses and resumes it with
 * the activity, and unbinds and stops it when destroyed. Speech detection and a countdown timer
 * also start in onCreate, each handed this activity.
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

public class PageSeen extends AppCompatActivity {

    Intent writingIntent;
    /**
     * Starts at 0 and is set to -2 by whichever tap handler finds all four done flags true;
     * nothing in this class reads it.
     */
    int state = 0;
    SpeechHelper detector;
    /**
     * Set true by every tap handler and by goToWritingActivitySeen, and set back to false only
     * when the fourth item is completed.
     */
    boolean active = false;
    /**
     * Shared target for bounces and fades. The tap handlers reassign it several times, and fadeIn
     * and fadeOut animate whatever view it points to when they are called, so the last assignment
     * before such a call decides which view fades.
     */
    ImageView image;
    Animation bounceAnimation;
    MediaPlayer player;
    DampedOscillationInterpolator interpolator;
    /**
     * One flag per picture. Each becomes true on its first tap and is never reset, so the
     * completion check passes on the tap that sets the fourth flag and on every tap after that.
     */
    boolean seenDone = false, sebDone = false, seerhiDone = false, cycleDone = false;
    /**
     * One listener instance is shared by every MediaPlayer the tap handlers create.
     */
    MediaPlayer.OnCompletionListener completionListener = new SeenCompletionListener(this);
    MusicService musicService;
    private boolean bound = false;
    private ServiceConnection serviceConnection = new SeenServiceConnection(this);
    /**
     * Holds the fade that is running, or null; cancelAnimation stops it through this reference.
     */
    ObjectAnimator fadeAnimator;

    /**
     * Clearing the reference after cancel makes a second call do nothing. A cancelled fade leaves
     * its view at whatever alpha it had reached, so the tap handlers animate their views back to
     * alpha 1 themselves.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Raises the alpha of the current image from 0.2 to 1 over 500 ms. It replaces fadeAnimator,
     * so only the most recent fade can be cancelled, and its end listener differs from the one
     * fadeOut attaches.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SeenFrameEndListener(this));
        fadeAnimator.start();
    }

    /**
     * Lowers alpha from 1 to 0.2 over 500 ms; the tap handlers call it only after pointing image
     * at the arrow.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(image, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new SeenFrameEndAltListener(this));
        fadeAnimator.start();
    }

    /**
     * IMMERSIVE_STICKY keeps the status and navigation bars hidden: a swipe shows them briefly and
     * they hide again. The LAYOUT flags lay the content out as if the bars were absent, so the
     * layout does not shift when they appear.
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
     * Handler for the cycle picture. It brings seerhi, seb1 and seb2 to full alpha, fades in the
     * cycle cloud over 400 ms, then bounces the cycle view and plays its clip.
     */
    public void appearCycle(View v) {
        active = true;
        cycleDone = true;
        image = findViewById(R.id.seerhi);
        image.animate().alpha(1);

        image = findViewById(R.id.seb1);
        image.animate().alpha(1);

        image = findViewById(R.id.seb2);
        image.animate().alpha(1);

        // The running fade is stopped before image is reassigned; any views it may have dimmed
        // were set back to alpha 1 just above.
        cancelAnimation();
        ((ImageView) findViewById(R.id.cyclecloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.cycle);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        // Every tap creates a new MediaPlayer and overwrites player with it.
        player = MediaPlayer.create(PageSeen.this, R.raw.seen_cycle);
        player.start();
        player.setOnCompletionListener(completionListener);

        // Example: after seen, seb and seerhi have been tapped, only cycleDone is false. This tap
        // sets it, so the arrow becomes the fade target, state becomes -2 and active is cleared.
        if (seenDone && sebDone && seerhiDone && cycleDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearCycle, except that seb1 and seb2 both bounce, each with its own
     * loaded animation and interpolator, for a single clip.
     */
    public void appearSeb(View v) {
        active = true;
        sebDone = true;
        image = findViewById(R.id.cycle);
        image.animate().alpha(1);

        image = findViewById(R.id.seerhi);
        image.animate().alpha(1);

        cancelAnimation();
        ((ImageView) findViewById(R.id.seb1cloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.seb1);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        image = findViewById(R.id.seb2);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSeen.this, R.raw.seen_saib);
        player.start();
        player.setOnCompletionListener(completionListener);

        if (seenDone && sebDone && seerhiDone && cycleDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * First returns the view image last pointed at to full alpha, then the four other pictures.
     * image is null only if no tap has set it yet. The seen view itself only bounces; it is not
     * faded in here.
     */
    public void appearSeen(View v) {
        if (image != null) image.animate().alpha(1);
        active = true;
        seenDone = true;
        image = findViewById(R.id.cycle);
        image.animate().alpha(1);

        image = findViewById(R.id.seerhi);
        image.animate().alpha(1);

        image = findViewById(R.id.seb1);
        image.animate().alpha(1);

        image = findViewById(R.id.seb2);
        image.animate().alpha(1);

        cancelAnimation();
        image = findViewById(R.id.seen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSeen.this, R.raw.seen);
        player.start();
        player.setOnCompletionListener(completionListener);

         if (seenDone && sebDone && seerhiDone && cycleDone) {
             image = findViewById(R.id.arrow);
             state = -2;
             active = false;
             fadeOut();
        }
    }

    /**
     * Same sequence for the seerhi picture: cycle, seb1 and seb2 are restored, the seerhi cloud
     * fades in, and seerhi bounces with its own clip.
     */
    public void appearSeerhi(View v) {
        active = true;
        seerhiDone = true;
        image = findViewById(R.id.cycle);
        image.animate().alpha(1);

        image = findViewById(R.id.seb1);
        image.animate().alpha(1);

        image = findViewById(R.id.seb2);
        image.animate().alpha(1);

        cancelAnimation();
        ((ImageView) findViewById(R.id.seerhicloud)).animate().alpha(1).setDuration(400);

        image = findViewById(R.id.seerhi);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);

        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        image.animate().alpha(1);
        image.startAnimation(bounceAnimation);

        player = MediaPlayer.create(PageSeen.this, R.raw.seen_seerhi);
        player.start();
        player.setOnCompletionListener(completionListener);

        if (seenDone && sebDone && seerhiDone && cycleDone) {
            image = findViewById(R.id.arrow);
            state = -2;
            active = false;
            fadeOut();
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing index page in the task, so
     * that page is brought forward rather than stacked again; finish also closes this page.
     */
    public void goToIndex(View view) {
        Intent indexingIntent = new Intent(this, IndexingPageUrduStepOne.class);
        indexingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingIntent);
        finish();
    }

    public void goToWritingActivitySeen(View view) {
        active = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The key "activity" with value "seen" is the only extra sent to the writing page.
        writingIntent.putExtra("activity", "seen");
        startActivity(writingIntent);
        finish();
    }

    /**
     * bound is set as soon as binding is requested, whether or not the connection has been
     * delivered yet.
     */
    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * The flag limits unbindService to one call per bindMusic; later calls do nothing.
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
        setContentView(R.layout.activity_page_seen);
        hideSystemUi();

        // The service is both bound and started. A started service keeps running after unbinding
        // until stopService is called, which onDestroy does.
        bindMusic();
        Intent audio = new Intent();
        audio.setClass(PageSeen.this, MusicService.class);
        startService(audio);

        detector = new SpeechHelper(PageSeen.this);
        detector.setCallback(new SeenCallbackAdapter(PageSeen.this));
        detector.start();
        // 23000 ms with 1000 ms intervals gives 23 ticks.
        new SeenCountdownTimer(PageSeen.this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The detector is stopped, then the service is unbound and stopped. Android destroys a
        // service that is both started and bound only once it has been stopped and has no bound
        // clients left.
        detector.stop();

        // Unbind the service
        unbindMusic();

        // Stop the service
        Intent audio = new Intent();
        audio.setClass(PageSeen.this, MusicService.class);
        stopService(audio);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        if (powerManager == null || !powerManager.isScreenOn() || !isFinishing()) {
            // Music pauses when the screen is off or the page is left without finishing (Home);
            // opening the next page finishes this one and keeps it playing.
            if (musicService != null) {
                // musicService is null until something assigns it, and the pause is skipped in
                // that case.
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Hide system UI
        hideSystemUi();

        // On a resume that happens while musicService is still null, nothing is resumed.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
