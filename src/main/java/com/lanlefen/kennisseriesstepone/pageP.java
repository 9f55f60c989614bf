/*
 * Runs the "p" letter page, where the letter image and three picture images each react to a tap
 * with a bounce, a sound and, for pictures, a speech bubble fading in, while four flags record
 * which have been tapped. Every tap handler follows the same order: it restores the other images
 * to full opacity, cancels the shared fade animator, points currentImage at its own view, bounces
 * it with a fresh DampedOscillationInterpolator and plays a new MediaPlayer clip whose end goes to
 * completionListener. The tap that makes all four flags true points currentImage at the arrow,
 * sets arrowState to -2, clears busy and starts fadeOut. The helper objects built with this
 * (connection, listeners, timer, narration callback) can reach the package-visible fields, so
 * currentImage, animator, busy and arrowState are shared state. Background music lives in
 * MusicService, which is bound and started in onCreate and unbound and stopped in onDestroy.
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

public class pageP extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Progress flags, one per tappable image; none is cleared in this class, so once all four are
     * true every later tap passes the completion check again and repeats the arrow fade.
     */
    boolean alphabetSaid = false;
    boolean pilotShown = false;
    boolean pictureShown = false;
    boolean penShown = false;

    /**
     * Starts at 0; the handlers here only ever write -2, at the moment the completion check
     * passes.
     */
    int arrowState = 0;

    /**
     * Raised at the start of every handler and lowered only when the completion check passes, so
     * before the set is complete it stays true after any tap.
     */
    boolean busy = false;

    /**
     * Target of fadeIn and fadeOut; handlers reassign it several times, and the value it holds
     * when a fade starts is the view that fades.
     */
    ImageView currentImage;
    /**
     * Holds only the latest fade, so cancelAnimation can stop it; fadeIn and fadeOut overwrite it
     * without cancelling what was there.
     */
    ObjectAnimator animator;
    /**
     * Replaced by a new player on every tap; this field only keeps the newest one.
     */
    MediaPlayer mediaPlayer;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;

    /**
     * Never assigned in this class, so it stays null until set from outside; onPause and onResume
     * guard against that.
     */
    MusicService musicService;
    /**
     * Guards unbindService, which throws for a connection that isn't registered, so a second
     * unbindMusicService call does nothing.
     */
    private boolean serviceBound = false;

    /**
     * The same instance must be given to bindService and unbindService for the unbind to match the
     * bind.
     */
    private ServiceConnection serviceConnection = new PagePServiceConnection(this);

    /**
     * One listener shared by every clip on this page; it tells players apart only through the
     * MediaPlayer argument it receives.
     */
    MediaPlayer.OnCompletionListener completionListener = new PagePCompletionListener(this);

    PageVisibility narrationHelper;

    /**
     * Stops the current fade and nulls the field so a repeat call is a no-op; Animator.cancel also
     * notifies the listener that fadeIn or fadeOut attached, if the fade had started.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Raises currentImage's alpha from 0.2 to 1.0 over 500 ms; what happens afterwards is up to
     * PagePAnimationListener.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        animator.setDuration(500);
        animator.addListener(new PagePAnimationListener(this));
        animator.start();
    }

    /**
     * Lowers currentImage's alpha from 1.0 to 0.2 over 500 ms, ending through
     * PagePFadeOutEndListener; the handlers call it after pointing currentImage at the arrow.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new PagePFadeOutEndListener(this));
        animator.start();
    }


    /**
     * Immersive sticky full screen: bars are hidden, a swipe shows them briefly, and the layout
     * flags lay content out as if the bars were gone so it doesn't shift when they appear.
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
        setContentView(R.layout.activity_page_p);
        hideSystemUi();

        // Bind to MusicService
        bindMusicService();

        // Start the service
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Binding first and then starting gives the service both a client and a started state, so
        // it runs until onDestroy both unbinds and stops it.
        this.startService(serviceIntent);

        narrationHelper = new PageVisibility(this);
        // The callback is set before start so it is in place from the helper's first event.
        narrationHelper.setCallback(new PagePNarrationCallback(this));
        narrationHelper.start();

        // Custom countdown timer
        int totalTime = 23000;
        int interval = 1000;
        // 23000 ms in 1000 ms steps is about one tick a second for 23 seconds; the timer is held
        // only in a local, so nothing here can cancel it later.
        CountDownTimer timer = new PagePCountdownTimer(this, totalTime, interval);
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
        // A service that is both bound and started ends only once it is stopped and has no bound
        // clients, so unbinding before stopService lets it stop here unless another client is
        // still bound.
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
            // With no PowerManager the screen counts as off, so the music always pauses in that
            // case.
            isScreenOff = true;
        }

        // With the screen on, the music keeps playing through the pause only if this page is
        // finishing, for example when the next page opens; Home pauses it.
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
            // Pairs with the pause in onPause and is null-guarded the same way.
            musicService.resume();
        }
    }

    /**
     * serviceBound becomes true as soon as bindService is called, without looking at its return
     * value; BIND_AUTO_CREATE creates the service if it isn't running.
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
     * Sends the key "p" in the activity_name extra; CLEAR_TOP reuses an ExecuteWritingActivity
     * already in the task by closing what sits above it. finish() makes isFinishing() true in the
     * coming onPause, so the music keeps playing across the switch.
     */
    public void nextToWritingActivityP(View view) {
        busy = true;

        // Move to ExecuteWritingActivity
        Intent activityIntent = new Intent(this, ExecuteWritingActivity.class);
        activityIntent.putExtra("activity_name", "p"); // Pass an identifier for the alphabet's name
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(activityIntent);
        finish();
    }

    /**
     * Letter tap. Example: after the set has completed once, currentImage is the arrow, so this
     * first brings the arrow back to full opacity before the completion check dims it again.
     */
    public void sayP(View view) {
        // currentImage is null until the timer or a picture tap sets it. Otherwise whichever image
        // was current last goes back to full opacity.
        if (currentImage != null) currentImage.animate().alpha(1.0f);

        busy = true;
        // Set before the completion check, so if picture, pen and pilot were tapped first, this
        // letter tap completes the set.
        alphabetSaid = true;

        // Restore the other images and cancel any running animation
        currentImage = (ImageView) findViewById(R.id.picture);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.pilot);
        currentImage.animate().alpha(1.0f);
        // A fade still running would keep writing alpha to its target after the resets above, so
        // it is stopped before the bounce.
        cancelAnimation();
        // Now prepare and start THIS sound's animation
        currentImage = (ImageView) findViewById(R.id.palphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A new interpolator for each tap, stored in the field and set on the freshly loaded
        // animation; every handler on the page uses the same two constants.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);


        // Start animation after cleanup
        currentImage.startAnimation(bounceAnimation);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.p);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        // The same shared listener is attached to each new player.
        mediaPlayer.setOnCompletionListener(completionListener);

        if (alphabetSaid && pilotShown && pictureShown && penShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            // The arrow becomes the fade target, and busy is lowered before the fade begins.
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Picture tap: restores pen and pilot but leaves the letter image's alpha as it is, then
     * bounces the picture, fades its bubble to full opacity over 400 ms and plays its clip.
     */
    public void appearPicture(View view) {
        busy = true;
        pictureShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.pilot);
        currentImage.animate().alpha(1.0f);
        cancelAnimation();

        // Pop-in animation with bounce
        ImageView shownBubble = (ImageView) findViewById(R.id.picturecloud);
        // The bubble is looked up separately because currentImage is about to point at the
        // picture.
        currentImage = (ImageView) findViewById(R.id.picture);

        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Brings the picture back to full opacity in case an earlier fade dimmed it, then bounces
        // it.
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.picture);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        if (alphabetSaid && pilotShown && pictureShown && penShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Pen tap, same steps as appearPicture with picture and pilot restored and the pen's bubble
     * and clip.
     */
    public void appearPen(View view) {
        busy = true;
        penShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.picture);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.pilot);
        currentImage.animate().alpha(1.0f);
        cancelAnimation();

        // Prepare animated bubble
        ImageView shownBubble = (ImageView) findViewById(R.id.pencloud);
        currentImage = (ImageView) findViewById(R.id.pen);

        // Pop-in animation with bounce
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound last
        mediaPlayer = MediaPlayer.create(this, R.raw.pen);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && pilotShown && pictureShown && penShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Pilot tap, same steps with picture and pen restored.
     */
    public void appearPilot(View view) {
        busy = true;
        pilotShown = true;

        // Clean up active animations
        currentImage = (ImageView) findViewById(R.id.picture);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();

        // Reference shown views
        ImageView shownBubble = (ImageView) findViewById(R.id.pilotcloud);
        currentImage = (ImageView) findViewById(R.id.pilot);

        // Bounce animation
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // Fade in the sprite and bubble picture
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        shownBubble.animate().alpha(1.0f).setDuration(400);

        // Play THIS sound
        mediaPlayer = MediaPlayer.create(this, R.raw.pilot);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();

        mediaPlayer.setOnCompletionListener(completionListener);

        // Final check
        if (alphabetSaid && pilotShown && pictureShown && penShown) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * CLEAR_TOP returns to an index screen already in the task and closes the pages above it;
     * finish() keeps the music playing through onPause.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the page without calling super, so isFinishing() is true in onPause and the music is
     * not paused.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
