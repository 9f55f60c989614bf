/*
 * Runs a phonics page of five pictures with the same flow as the previous page. Each tap restores
 * the other four pictures, bounces the tapped one, shows its label and plays its word, and it sets
 * a per-word flag. When all five flags are true the arrow becomes currentImage, stage becomes -2
 * and the arrow fades to 0.2 alpha. Unlike the local player on the previous page, most taps here
 * store their player in a field. The activity hands itself to its listeners, service connection,
 * speech callback and countdown timer. Lifecycle methods bind and start the music service on
 * creation, undo that on destruction, and pause or resume the music around leaving and returning.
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

public class PhonicWordE extends AppCompatActivity {

    SpeechHelper speechHelper;
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator interpolator;
    /**
     * Holds the player from the most recent bed, hen, net or pen tap. appearLeg declares its own
     * local player that shadows this field, so a leg tap leaves the field pointing at the previous
     * word's player.
     */
    MediaPlayer player;
    ObjectAnimator fadeAnimator;
    /**
     * Starts at 0; the tap handlers here write only -2, and only when the set of five words is
     * complete.
     */
    int stage = 0;
    /**
     * True after any tap or goToPhonicWordI, and false again once the fifth distinct word
     * completes the set.
     */
    boolean wordActive = false;
    /**
     * These flags are never cleared in this class, so after all five are true every further tap
     * repeats the arrow fade.
     */
    boolean bedSpoken = false;
    boolean netSpoken = false;
    boolean legSpoken = false;
    boolean henSpoken = false;
    boolean penSpoken = false;
    /**
     * A single completion listener instance is reused by every player this page creates.
     */
    MediaPlayer.OnCompletionListener completionListener = new PhonicWordECompletionListener(this);
    /**
     * onPause and onResume guard every use with a null check, since no code in this class assigns
     * the field.
     */
    MusicService musicService;

    // Helper functions.

    final void cancelAnimation() {
        // Does nothing when no fade is running; otherwise it cancels the fade and clears the field
        // so the next fade starts from a new animator.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn() {
        // Animates the view currentImage refers to at call time, from 0.2 up to 1 alpha in 500 ms,
        // with PhonicWordEFadeInListener attached.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2F, 1F);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordEFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Animates currentImage from 1 down to 0.2 alpha in 500 ms; the completion branch points
        // currentImage at the arrow before calling it.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1F, 0.2F);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordEFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Combines sticky immersive mode with a stable full-screen layout behind hidden bars;
        // onResume applies it again so the bars stay hidden when the page returns.
        View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    // Image click actions.

    public void appearBed(View view) {
        // The four other pictures are restored through currentImage as a scratch reference before
        // the bed is assigned last, so the fields end pointing at the tapped picture unless
        // completion switches to the arrow.
        wordActive = true;
        bedSpoken = true;
        currentImage = (ImageView) findViewById(R.id.net);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.leg);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hen);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1F);
        // Any fade still running from an earlier completion is stopped before currentImage moves
        // off the arrow.
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.bedLabel);
        currentImage = (ImageView) findViewById(R.id.bed);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A fresh bounce animation and interpolator are built per tap, and setInterpolator
        // overrides any interpolator declared in the bounce resource.
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        // The field is overwritten on every such tap, so it only ever refers to the newest player.
        player = MediaPlayer.create(this, R.raw.phonic_word_bed);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Because this tap's flag is set first, the fifth distinct word triggers the branch in any
        // order; for example, after net, leg, hen and pen, tapping bed makes all five true.
        if (bedSpoken && netSpoken && legSpoken && henSpoken & penSpoken) {
            // Switching currentImage to the arrow makes fadeOut and PhonicWordEFadeOutListener act
            // on it rather than on the bed.
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same sequence as appearBed for the hen, restoring net, leg, bed and pen first.
     */
    public void appearHen(View view) {
        wordActive = true;
        henSpoken = true;
        currentImage = (ImageView) findViewById(R.id.net);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.leg);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bed);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.henLabel);
        currentImage = (ImageView) findViewById(R.id.hen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        player = MediaPlayer.create(this, R.raw.phonic_word_hen);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (bedSpoken && netSpoken && legSpoken && henSpoken & penSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same sequence for the leg, restoring net, bed, hen and pen first.
     */
    public void appearLeg(View view) {
        wordActive = true;
        legSpoken = true;
        currentImage = (ImageView) findViewById(R.id.net);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bed);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hen);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.legLabel);
        currentImage = (ImageView) findViewById(R.id.leg);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        // This local player is never stored in the player field.
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_leg);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (bedSpoken && netSpoken && legSpoken && henSpoken & penSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same sequence for the net, restoring bed, leg, hen and pen first.
     */
    public void appearNet(View view) {
        wordActive = true;
        netSpoken = true;
        currentImage = (ImageView) findViewById(R.id.bed);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.leg);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hen);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.pen);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.netLabel);
        currentImage = (ImageView) findViewById(R.id.net);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        player = MediaPlayer.create(this, R.raw.phonic_word_net);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Tapping words already heard sets no new flag, so ten taps spread over only three words
        // still skip this branch.
        if (bedSpoken && netSpoken && legSpoken && henSpoken & penSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same sequence for the pen, restoring net, leg, hen and bed first.
     */
    public void appearPen(View view) {
        wordActive = true;
        penSpoken = true;
        currentImage = (ImageView) findViewById(R.id.net);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.leg);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hen);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bed);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.penLabel);
        currentImage = (ImageView) findViewById(R.id.pen);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        player = MediaPlayer.create(this, R.raw.phonic_word_pen);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (bedSpoken && netSpoken && legSpoken && henSpoken & penSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    // Click actions.

    public void goToIndex(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an index page already in the task and closes everything
        // above it, while finish removes this page either way.
        Intent indexPage = new Intent(this, IndexingPageStepOne.class);
        indexPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexPage);
        finish();
    }

    public void goToPhonicWordI(View view) {
        // Marks a word active, starts the next phonics page and finishes this one.
        wordActive = true;
        Intent phonicWordIPage = new Intent(this, PhonicWordI.class);
        phonicWordIPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(phonicWordIPage);
        finish();
    }

    // Service communication.

    private boolean bound = false;

    /**
     * Built with this activity so the connection object can reach the activity's package-visible
     * fields.
     */
    private ServiceConnection connection = new PhonicWordEServiceConnection(this);

    void bindMusic() {
        // bound becomes true once the request is made, which lets unbindMusic release it later.
        bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        // After the first unbind the flag is false, so repeated calls do nothing.
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    // Overridden methods.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonic_word_e);
        hideSystemUi();
        // Binding and starting are both done; the started service outlives the binding until
        // onDestroy calls stopService.
        bindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new PhonicWordStepListener(this));
        speechHelper.start();
        // Counts down 28000 ms in 1000 ms steps, roughly 28 ticks, and is kept only in this local
        // variable.
        final PhonicWordCountdownTimer timer = new PhonicWordCountdownTimer(this, 28000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech, then releases the binding and stops the service, reversing those onCreate
        // steps.
        speechHelper.stop();
        unbindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // When getSystemService returns null the screen is treated as off, so the music is paused.
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        // Music pauses when the screen is off or the page is left without finishing, as with
        // Home; moving to another page finishes this one and leaves it playing.
        if (!isScreenOn || !isFinishing()) {
            if (musicService != null) musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Reapplies immersive mode, then resumes the music paused in onPause when the service
        // reference is present.
        if (musicService != null) musicService.resume();
    }
}
