/*
 * Drives the page for the letter H, where the letter view and three pictures (helicopter, hen,
 * house) each respond to a tap. A tap bounces the view, makes the other pictures opaque and plays
 * a clip. Each handler records its own flag and then checks all four, so the final tap of the set
 * switches picture to the arrow and starts fading it. The fields picture, animator, busy and phase
 * are package-private and shared with the listener, callback and timer objects that receive this
 * page. MusicService is bound and started in onCreate, paused or resumed with the page, and
 * unbound and stopped in onDestroy.
 */
package com.lanlefen.kennisseriesstepone;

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

public class pageH extends AppCompatActivity {

    // set to -2 once the letter and all pictures have been played
    int phase = 0;
    /**
     * Set true by every tap and by the jump to the writing page, and reset to false only when the
     * arrow fade starts. This class writes it but never reads it.
     */
    boolean busy = false;
    /**
     * None of the four progress flags is ever cleared, so after the set is complete, each further
     * tap restarts the arrow fade.
     */
    boolean spoken = false;
    boolean houseShown = false;
    boolean henShown = false;
    boolean helicopterShown = false;
    /**
     * The current target of fadeIn and fadeOut. Handlers reassign it in turn, so its final value
     * is the tapped view, or the arrow when the set is complete.
     */
    ImageView picture;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * A single listener object is shared by all the MediaPlayers created on this page.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageHCompletionListener(this);
    /**
     * The active fade, kept so that cancelAnimation can stop it. It is null before the first fade
     * and after a cancel.
     */
    ObjectAnimator animator;
    SpeechHelper narrator;

    /**
     * CLEAR_TOP brings an existing index page forward and drops the pages above it instead of
     * stacking a new one. finish removes this page as well.
     */
    public void goToIndex(View v){
        Intent indexingPage = new Intent(this, IndexingPageStepOne.class);
        indexingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingPage);
        finish();
    }

    /**
     * Passes "h" under activity_name to the writing screen and sets busy before this page closes.
     */
    public void nextToWritingActivityH(View v){
        busy = true;
        Intent writingPage = new Intent(this, ExecuteWritingActivity.class);
        writingPage.putExtra("activity_name", "h");
        writingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(writingPage);
        finish();
    }

    /**
     * Handles the letter tap. It first resets the view left in picture by the last tap to full
     * opacity, which undoes a partly faded arrow. It then makes all three pictures opaque, stops
     * any fade, and bounces the letter while its clip plays.
     */
    public void sayH(View v) {
        if (picture != null) picture.animate().alpha(1);
        busy = true;
        spoken = true;
        picture = findViewById(R.id.helicopter);
        picture.animate().alpha(1);
        picture = findViewById(R.id.hen);
        picture.animate().alpha(1);
        picture = findViewById(R.id.house);
        picture.animate().alpha(1);
        // The running fade is cancelled before picture moves to the letter view, so the old fade
        // stops acting on its original view.
        cancelAnimation();
        picture = findViewById(R.id.halphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // All bounces here share the arguments 0.1 and 40. The animation and interpolator are
        // rebuilt on every tap.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.startAnimation(bounceAnimation);
        player = MediaPlayer.create(this, R.raw.h);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Example: the helicopter, hen and house are tapped first, then the letter. spoken turns
        // true above, all four flags pass, picture becomes the arrow, phase becomes -2, busy
        // clears and the arrow fades from 1 to 0.2.
        if (spoken && houseShown && henShown && helicopterShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Shows the helicopter. Hen and house go to full opacity, any fade is stopped, the helicopter
     * bounces at full opacity, its cloud appears and its clip plays. The letter view is not
     * changed.
     */
    public void appearHelicopter(View v){
        busy = true;
        helicopterShown = true;
        picture = (ImageView) findViewById(R.id.hen);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.house);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.helicoptercloud);
        picture = (ImageView) findViewById(R.id.helicopter);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        // The cloud is given 400 ms to reach full opacity, while the picture uses the default
        // animation duration.
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.helicopter);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Same test as in sayH. helicopterShown is already true at this point, so this tap can
        // finish the set.
        if (spoken && houseShown && henShown && helicopterShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Mirrors appearHelicopter for the hen picture, its cloud and its clip.
     */
    public void appearHen(View v){
        busy = true;
        henShown = true;
        picture = (ImageView) findViewById(R.id.helicopter);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.house);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.hencloud);
        picture = (ImageView) findViewById(R.id.hen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.hen);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && houseShown && henShown && helicopterShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Mirrors appearHelicopter for the house picture, its cloud and its clip.
     */
    public void appearHouse(View v){
        busy = true;
        houseShown = true;
        picture = (ImageView) findViewById(R.id.helicopter);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.hen);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.housecloud);
        picture = (ImageView) findViewById(R.id.house);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.house);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && houseShown && henShown && helicopterShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Cancels the stored fade and clears the field, and is a no-op when no fade is stored.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Brings picture from 0.2 up to 1 in 500 ms, undoing fadeOut. The animator is stored so a tap
     * can cancel it.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 0.2f, 1f);
        animator.setDuration( 500);
        animator. addListener(new PageAnimationEndListener(this));
        animator.start();
    }

    /**
     * Takes picture from 1 down to 0.2 in 500 ms. Because the start value is explicit, the fade
     * always starts from full opacity, wherever the view's alpha was.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 1f, 0.2f);
        animator.setDuration( 500);
        animator.addListener(new PhonicsPageHAnimationListener(this));
        animator.start();
    }

    /**
     * Prevents unbindService from running on a connection that is not bound, which would throw. It
     * becomes true right after bindService, regardless of that call's result.
     */
    private boolean bound = false;
    private ServiceConnection connection = new PhonicsPageHServiceConnection(this);

    /**
     * BIND_AUTO_CREATE creates the service on demand. Because onCreate also starts it, the service
     * keeps running after unbinding until stopService is called.
     */
    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusicService() {
        if(bound) {
            unbindService(connection);
            bound = false;
        }
    }

    MediaPlayer player;
    /**
     * Read here only behind null checks, because it is null until assigned.
     */
    MusicService musicService;
    /**
     * Enters sticky immersive mode with both system bars hidden and content laid out under them.
     * onResume repeats this because the bars can reappear while the page is away.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Finishes the page without passing the press to super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_h);

        hideSystemUi();

        // The service is bound before it is started, and both calls use the same MusicService
        // class.
        bindMusicService();

        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        startService(svc);
        // onDestroy calls stop on this narrator, so it relies on onCreate having completed this
        // assignment.
        narrator = new SpeechHelper(this);
        narrator.setCallback(new PhonicsPageHVisibilityCallback(this));
        narrator.start();
        // The timer is built with this page, 23000 and 1000 and is never stored, so this class has
        // no way to cancel it.
        new PhonicsPageHCountdownTimer(this, 23000, 1000).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops narration, unbinds, then stops the service. A service that was started does not
        // end on unbinding alone.
        narrator.stop();
        unbindMusicService();
        // end music service
        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        stopService(svc);


    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off, when no PowerManager is available, or when the
        // page is left without finishing, as with Home. Moving to the next page finishes this one
        // and leaves it playing.
        if ((powerManager != null ? !powerManager.isScreenOn() : true) || !isFinishing()) {
            if(musicService != null)
                musicService.pause();
        }
    }

    /**
     * Music resumes only if the service reference is set, matching the guarded pause in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        if(musicService != null)
            musicService.resume();
    }
}
