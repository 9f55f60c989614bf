/*
 * Runs the "q" letter page: the letter image and the queen, quill and quail pictures each bounce
 * and play a clip when tapped, the pictures also fade in a speech bubble, and four flags record
 * what has been tapped. Every handler restores the other images to full opacity, cancels the
 * shared fade animator, moves currentImage to its own view, starts a bounce with a new
 * DampedOscillationInterpolator and plays a fresh MediaPlayer clip ending in completionListener.
 * Once all four flags are true, the completing tap moves currentImage to the arrow, sets
 * arrowState to -2, clears busy and starts fadeOut. Helpers built with this
 * (PlayerReleaseListener, the fade listeners, PageQCountdownTimer, the visibility callback and the
 * service connection) can read and write the package-visible fields. MusicService is bound and
 * started in onCreate and unbound and stopped in onDestroy.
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

public class pageQ extends androidx.appcompat.app.AppCompatActivity {

    /**
     * The view fadeIn and fadeOut act on; handlers reassign it repeatedly, so a fade affects
     * whatever it holds when the fade starts.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;

    ObjectAnimator animator;

    /**
     * Starts at 0; in this class it is only ever set to -2, when the completion check passes.
     */
    int arrowState = 0;

    /**
     * Raised at the start of every handler and lowered only by a passing completion check, so it
     * stays true after taps made before the set is complete.
     */
    boolean busy = false;

    /**
     * None of these flags is cleared in this class, so after the set completes every further tap
     * repeats the arrow fade.
     */
    boolean alphabetSaid = false;
    boolean queenShown = false;
    boolean quillShown = false;
    boolean quailShown = false;

    /**
     * Never assigned in this class; it remains null until set from outside, which is why onPause
     * and onResume check it.
     */
    MusicService musicService;
    /**
     * Lets unbindMusicService skip unbindService, which throws for an unregistered connection,
     * when nothing is bound.
     */
    private boolean serviceBound = false;
    /**
     * One listener for every clip this page plays; it receives the finished MediaPlayer as its
     * argument.
     */
    MediaPlayer.OnCompletionListener completionListener = new PlayerReleaseListener(this);
    /**
     * bindService and unbindService must receive this same instance for the unbind to match the
     * bind.
     */
    private ServiceConnection serviceConnection = new PageQServiceConnection(this);

    /**
     * Created in onCreate and stopped in onDestroy; its behavior lives in PageVisibility and
     * PhonicsPageQVisibilityCallback.
     */
    PageVisibility narrationHelper;

    /**
     * Cancels the latest fade and nulls the field so another call does nothing; Animator.cancel
     * also reports to the listener added by fadeIn or fadeOut if the fade had started.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Alpha from 0.2 to 1.0 on currentImage over 500 ms, followed by whatever
     * PhonicsPageQFadeInListener does.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        animator.setDuration(500);
        animator.addListener(new PhonicsPageQFadeInListener(this));
        animator.start();
    }

    /**
     * Alpha from 1.0 to 0.2 over 500 ms, followed by PhonicsPageQFadeOutListener; the handlers aim
     * it at the arrow.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new PhonicsPageQFadeOutListener(this));
        animator.start();
    }


    /**
     * Hides status and navigation bars in sticky immersive mode; the layout flags keep the content
     * laid out full screen, so bars swiped into view don't move it.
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
        setContentView(R.layout.activity_page_q);
        hideSystemUi();

        // Bind to MusicService
        bindMusicService();

        // Start the service
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Starting the service on top of the binding keeps it alive past the binding alone;
        // onDestroy undoes both.
        this.startService(serviceIntent);

        narrationHelper = new PageVisibility(this);
        // The callback goes in before start so the helper has it from the beginning.
        narrationHelper.setCallback(new PhonicsPageQVisibilityCallback(this));
        narrationHelper.start();

        // Custom countdown timer
        int totalTime = 23000;
        int interval = 1000;
        // 23 seconds in 1-second steps; only a local holds the timer, so this class never cancels
        // it.
        CountDownTimer timer = new PageQCountdownTimer(this, totalTime, interval);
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
        // The service stops only once it is stopped and has no bound clients, so unbinding just
        // before this lets it end unless another client remains bound.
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
            // Without a PowerManager the screen is treated as off, which always pauses the music.
            isScreenOff = true;
        }

        // Music is paused when the screen is off or the page is left without finishing (Home), so
        // it keeps playing when the next page opens and this one finishes.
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
            // Undoes the pause from onPause; skipped while musicService is null.
            musicService.resume();
        }
    }

    /**
     * serviceBound is set the moment bindService is called, whatever it returns; BIND_AUTO_CREATE
     * creates the service if needed.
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
     * Sends "q" in the activity_name extra; CLEAR_TOP brings back an ExecuteWritingActivity
     * already in the task and drops what is above it. finish() makes isFinishing() true in
     * onPause, so the music isn't paused by the switch.
     */
    public void nextToWritingActivityQ(View view) {
        busy = true;

        // Move to ExecuteWritingActivity
        Intent activityIntent = new Intent(this, ExecuteWritingActivity.class);
        activityIntent.putExtra("activity_name", "q"); // Pass an identifier for the alphabet's name
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Letter tap. Example: once the set has completed, currentImage is the arrow, so the first
     * step here brings it back to full opacity before the completion check fades it out again.
     */
    public void sayQ(View view) {
        // currentImage is null until the timer or a picture tap sets it. Otherwise the image that
        // was current last goes back to full opacity.
        if (currentImage != null) currentImage.animate().alpha(1.0f);

        busy = true;
        // Set before the completion check, so tapping the letter last, after queen, quill and
        // quail, completes the set on this tap.
        alphabetSaid = true;

        // Restore the other images and cancel any running animation
        currentImage = (ImageView) findViewById(R.id.quail);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.quill);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.queen);
        currentImage.animate().alpha(1.0f);
        // A running fade would keep setting alpha on its target after these resets, so it is
        // cancelled before the bounce starts.
        cancelAnimation();
        // Now prepare and start THIS sound's animation
        currentImage = (ImageView) findViewById(R.id.qalphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A fresh interpolator per tap, kept in the field and set on the newly loaded bounce;
        // every handler uses the same two constants.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);


        // Start animation after cleanup
        currentImage.startAnimation(bounceAnimation);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.q);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        if (alphabetSaid && queenShown && quillShown && quailShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            // Lowered before the arrow fade starts, so the fade begins with the page marked not
            // busy.
            fadeOut();
        }
    }

    /**
     * Queen tap: restores quail and quill but not the letter image, bounces the queen, fades its
     * bubble in over 400 ms and plays its clip.
     */
    public void appearQueen(View view) {
        busy = true;
        queenShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.quail);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.quill);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        currentImage = (ImageView) findViewById(R.id.queen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Returns the queen to full opacity in case a fade left it dimmed, then bounces it.
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);

        // Looked up after currentImage has moved to the queen; the bubble itself never becomes
        // currentImage.
        ImageView shownBubble = (ImageView) findViewById(R.id.queencloud);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.queen);

        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);



        if (alphabetSaid && queenShown && quillShown && quailShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Quill tap: the same steps, restoring quail and queen and using the quill's bubble and clip.
     */
    public void appearQuill(View view) {
        busy = true;
        quillShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.quail);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.queen);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Reference shown views
        ImageView shownBubble = (ImageView) findViewById(R.id.quillcloud);
        currentImage = (ImageView) findViewById(R.id.quill);

        // Bounce animation
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Fade in the sprite and bubble picture
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound
        mediaPlayer = MediaPlayer.create(this, R.raw.quill);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        if (alphabetSaid && queenShown && quillShown && quailShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Quail tap: the same steps, restoring quill and queen and using the quail's bubble and clip.
     */
    public void appearQuail(View view) {
        busy = true;
        quailShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.quill);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.queen);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Prepare animated bubble
        ImageView shownBubble = (ImageView) findViewById(R.id.quailcloud);
        currentImage = (ImageView) findViewById(R.id.quail);

        // Pop-in animation with bounce
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.quail);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && queenShown && quillShown && quailShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * CLEAR_TOP goes back to an index screen already in the task and closes what is above it;
     * finish() keeps the music from pausing.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Finishes without calling super, so onPause sees isFinishing() as true and leaves the music
     * playing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
