/*
 * Runs the "r" letter page: the letter image and the rabbit, rocket and roses pictures each bounce
 * and play a clip when tapped, each picture also fades in its bubble, and four flags record the
 * taps. Every handler returns the other images to full opacity, cancels the shared fade animator,
 * sets currentImage to its own view, bounces it with a new DampedOscillationInterpolator and plays
 * a new MediaPlayer clip that ends in completionListener. The tap that completes all four flags
 * aims currentImage at the arrow, sets arrowState to -2, clears busy and starts fadeOut. Helpers
 * built with this (PageRCompletionListener, the fade listeners, LetterRHintTimer,
 * LetterRMusicCallback, LetterRServiceConnection) can reach the package-visible fields, so those
 * fields are shared state. MusicService is bound and started in onCreate and unbound and stopped
 * in onDestroy.
 */
package com.lanlefen.kennisseriesstepone;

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

public class pageR extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Target of fadeIn and fadeOut; handlers reassign it several times, and whatever it holds when
     * a fade starts is what fades.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Holds only the newest fade so cancelAnimation can stop it; fadeIn and fadeOut replace it
     * without cancelling the previous one.
     */
    ObjectAnimator animator;
    /**
     * Replaced on every tap; only the most recent player stays referenced here.
     */
    MediaPlayer mediaPlayer;

    /**
     * Starts at 0; this class only writes -2, when the completion check passes.
     */
    int arrowState = 0;
    /**
     * Raised by every handler and lowered only by a passing completion check, so before the set is
     * complete it remains true after each tap.
     */
    boolean busy = false;

    /**
     * roseShown belongs to the view with id roses; no flag is cleared in this class, so every tap
     * after completion repeats the arrow fade.
     */
    boolean alphabetSaid = false;
    boolean rocketShown = false;
    boolean rabbitShown = false;
    boolean roseShown = false;


    /**
     * Not assigned in this class, so it is null until set from outside; onPause and onResume check
     * for that.
     */
    MusicService musicService;
    /**
     * Keeps unbindService, which throws on an unregistered connection, from running twice.
     */
    private boolean serviceBound = false;
    // Completion listener
    MediaPlayer.OnCompletionListener completionListener = new PageRCompletionListener(this);
    /**
     * The same instance has to reach both bindService and unbindService for the unbind to match
     * the bind.
     */
    private ServiceConnection serviceConnection = new LetterRServiceConnection(this);

    /**
     * Created in onCreate and stopped in onDestroy; its behavior lives in PageVisibility and
     * LetterRMusicCallback.
     */
    PageVisibility narrationHelper;

    /**
     * Stops the current fade and clears the field so a second call does nothing; Animator.cancel
     * also calls the listener attached by fadeIn or fadeOut if the fade had started.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * 0.2 to 1.0 alpha on currentImage over 500 ms, then PageRAnimationListener takes over.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        animator.setDuration(500);
        animator.addListener(new PageRAnimationListener(this));
        animator.start();
    }

    /**
     * 1.0 to 0.2 alpha over 500 ms, then PageRAlternateAnimationListener; the handlers call it
     * with currentImage on the arrow.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new PageRAlternateAnimationListener(this));
        animator.start();
    }

    /**
     * Sticky immersive mode: status and navigation bars hidden, a swipe shows them for a moment,
     * and the layout flags keep content laid out as if the bars were absent.
     */
    private void hideSystemUi() {
        View v = getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_r);
        hideSystemUi();

        // Bind to MusicService
        bindMusicService();

        // Start the service
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // A service both bound and started survives the binding ending; onDestroy both unbinds and
        // stops it.
        this.startService(serviceIntent);

        narrationHelper = new PageVisibility(this);
        // Set before start so the helper has its callback from the first event.
        narrationHelper.setCallback(new LetterRMusicCallback(this));
        narrationHelper.start();

        // Custom countdown timer
        int totalTime = 23000;
        int interval = 1000;
        // Roughly one tick per second over 23 seconds; kept only in a local, so this class cannot
        // cancel it.
        CountDownTimer timer = new LetterRHintTimer(this, totalTime, interval);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        narrationHelper.stop();
        // Unbind from MusicService
        unbindMusicService();
        // Stop the MusicService
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // The service ends only when it is stopped and has no bound clients, so unbinding first
        // lets it stop here unless another client is still bound.
        this.stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Check if the screen is off
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOff = false;
        if (pm != null) {
            isScreenOff = !pm.isScreenOn();
        } else {
            // If there is no PowerManager the screen counts as off, which always pauses the music.
            isScreenOff = true;
        }

        // Music pauses when the screen is off or the page is left without finishing, as with Home.
        // When the next page opens and this one finishes, it keeps playing.
        if (isScreenOff || !isFinishing()) {
            // Pause the music if the screen is off or the page is left without finishing
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Resume music when activity is visible again
        if (musicService != null) {
            // Counterpart of the pause in onPause; does nothing while musicService is null.
            musicService.resume();
        }
    }

    /**
     * serviceBound turns true as soon as bindService is called, without checking its return value;
     * BIND_AUTO_CREATE creates the service if it isn't running.
     */
    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }

    // Unbind the MusicService
    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    /**
     * Sends "r" in the activity_name extra; CLEAR_TOP reuses an ExecuteWritingActivity already in
     * the task and closes the screens above it. finish() makes isFinishing() true in onPause, so
     * the music keeps going across the switch.
     */
    public void nextToWritingActivityR(View view) {
        busy = true;

        // Move to ExecuteWritingActivity
        Intent activityIntent = new Intent(this, ExecuteWritingActivity.class);
        activityIntent.putExtra("activity_name", "r"); // Pass an identifier for the alphabet's name
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Letter tap. Example: after the set has completed, currentImage is the arrow, so this first
     * brings the arrow back to full opacity before the completion check dims it again.
     */
    public void sayR(View view) {
        // currentImage is null until the timer or a picture tap sets it. Otherwise whatever image
        // was current last returns to full opacity.
        if (currentImage != null) currentImage.animate().alpha(1.0f);

        busy = true;
        // Set before the check, so tapping the letter after rabbit, rocket and roses completes the
        // set on this very tap.
        alphabetSaid = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.rabbit);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.rocket);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.roses);
        currentImage.animate().alpha(1.0f);

        // A fade left running would keep writing alpha to its target after these resets, so it is
        // cancelled before the bounce.
        cancelAnimation();
        // Now prepare and start THIS sound's animation
        currentImage = (ImageView) findViewById(R.id.ralphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A new interpolator per tap, stored in the field and set on the freshly loaded bounce;
        // all handlers use the same two constants.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);


        // Start animation after cleanup
        currentImage.startAnimation(bounceAnimation);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.r);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && rocketShown && rabbitShown && roseShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            // busy is lowered before the arrow starts fading from 1.0 to 0.2.
            fadeOut();
        }
    }

    /**
     * Rose tap: restores rabbit and rocket but leaves the letter image's alpha as it is, then
     * bounces the roses image, fades its bubble in over 400 ms and plays its clip.
     */
    public void appearRose(View view) {
        busy = true;
        roseShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.rabbit);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.rocket);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Reference shown views
        ImageView shownBubble = (ImageView) findViewById(R.id.rosecloud);
        // The view id is roses while its flag is roseShown; both refer to this picture.
        currentImage = (ImageView) findViewById(R.id.roses);

        // Bounce animation
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Fade in the sprite and bubble picture
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound
        mediaPlayer = MediaPlayer.create(this, R.raw.rose);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && rocketShown && rabbitShown && roseShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Rabbit tap: the same steps, restoring rocket and roses and using the rabbit's bubble and
     * clip.
     */
    public void appearRabbit(View view) {
        busy = true;
        rabbitShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.rocket);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.roses);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Prepare animated bubble
        ImageView shownBubble = (ImageView) findViewById(R.id.rabbitcloud);
        currentImage = (ImageView) findViewById(R.id.rabbit);

        // Pop-in animation with bounce
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.rabbit);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && rocketShown && rabbitShown && roseShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Rocket tap: the same steps, restoring rabbit and roses and using the rocket's bubble and
     * clip.
     */
    public void appearRocket(View view) {
        busy = true;
        rocketShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.rabbit);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.roses);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Prepare animated bubble
        ImageView shownBubble = (ImageView) findViewById(R.id.rocketcloud);
        currentImage = (ImageView) findViewById(R.id.rocket);

        // Pop-in animation with bounce
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.rocket);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && rocketShown && rabbitShown && roseShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * CLEAR_TOP returns to an index screen already in the task and closes the pages above it;
     * finish() keeps the music from pausing.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes without calling super, so onPause finds isFinishing() true and the music keeps
     * playing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
