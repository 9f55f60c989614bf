/*
 * Runs a phonics page of five pictures. Each tap restores the other four pictures to full opacity,
 * bounces the tapped one with a damped interpolator, reveals its label and plays its recorded
 * word. Each tap also sets that word's flag, and once all five flags are set the arrow view
 * becomes currentImage, stage becomes -2 and a half-second fade down to 0.2 alpha starts on it.
 * The activity passes itself to a completion listener, two animation listeners, a service
 * connection, a speech callback and a timer, and its package-visible fields are open to those
 * objects. onCreate binds and starts the music service, then starts speech and a 28-second timer;
 * onDestroy stops speech, unbinds and stops the service.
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

public class PhonicWordA extends AppCompatActivity {

    SpeechHelper speechHelper;
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator interpolator;
    ObjectAnimator fadeAnimator;
    /**
     * Starts at 0; within this class the tap handlers write only -2, and only once all five words
     * have been heard.
     */
    int stage = 0;
    /**
     * Every tap and goToPhonicWordE set this to true; it goes back to false when the fifth
     * distinct word completes the set.
     */
    boolean wordActive = false;
    /**
     * The five word flags are each set by their own tap handler and never cleared here, so once
     * all are true every later tap runs the completion branch again.
     */
    boolean batSpoken = false;
    boolean manSpoken = false;
    boolean hatSpoken = false;
    boolean ratSpoken = false;
    boolean catSpoken = false;
    /**
     * A single listener instance is shared by every MediaPlayer the tap handlers create.
     */
    MediaPlayer.OnCompletionListener completionListener = new PhonicWordACompletionListener(this);
    /**
     * onPause and onResume check this for null because nothing in this class assigns it; until
     * something does, music is neither paused nor resumed from here.
     */
    MusicService musicService;

    // Helper functions.

    final void cancelAnimation() {
        // Cancels any fade in progress and clears the field, so a call with no fade running does
        // nothing.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn() {
        // Fades whatever view currentImage holds at the moment of the call, from 0.2 to 1 alpha
        // over 500 ms, so callers must point currentImage at the target first.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2F, 1F);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordASlideEndListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Runs the reverse of fadeIn, from 1 down to 0.2 alpha over 500 ms, with a different
        // listener; the tap handlers call it only after switching currentImage to the arrow.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1F, 0.2F);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordAAnimationListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Hides the status and navigation bars in sticky immersive mode over a stable full-screen
        // layout; onResume calls it as well as onCreate, so the bars are hidden again each time
        // the page returns.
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

    public void appearBat(View view) {
        // currentImage serves as a scratch reference while the other four pictures are restored to
        // alpha 1. The bat is assigned to it last, so it ends on the bat unless the completion
        // branch below moves it to the arrow.
        wordActive = true;
        batSpoken = true;
        currentImage = (ImageView) findViewById(R.id.man);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.rat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.cat);
        currentImage.animate().alpha(1F);
        // Stops a fade left over from an earlier completion before the bat takes over
        // currentImage, so the arrow does not keep fading while the bat bounces.
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.batLabel);
        currentImage = (ImageView) findViewById(R.id.bat);
        // A new bounce animation and interpolator are built on every tap rather than reused, and
        // setInterpolator overrides any interpolator the bounce resource declares.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        // This view animation runs alongside the alpha animation started just above, and both act
        // on the same picture.
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        // Each tap creates a new player held only in this local variable, so the activity keeps no
        // reference to it; the shared listener receives its completion.
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_bat);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        // The check runs after this tap's flag is set, so the fifth distinct word triggers it in
        // any order. With bat, man, hat and rat already heard, a cat tap makes all five true and
        // the arrow fades.
        if (batSpoken && manSpoken && hatSpoken && ratSpoken & catSpoken) {
            // The arrow replaces the bat as currentImage so that fadeOut and its listener act on
            // the arrow.
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same steps as appearBat for the cat: it restores man, hat, rat and bat, then
     * sets catSpoken before the completion check.
     */
    public void appearCat(View view) {
        wordActive = true;
        catSpoken = true;
        currentImage = (ImageView) findViewById(R.id.man);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.rat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bat);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.catLabel);
        currentImage = (ImageView) findViewById(R.id.cat);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_cat);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Repeat taps on one word set no new flag; for example, five taps spread over only four
        // words never reach this branch.
        if (batSpoken && manSpoken && hatSpoken && ratSpoken & catSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same steps as appearBat for the hat, restoring man, bat, rat and cat first.
     */
    public void appearHat(View view) {
        wordActive = true;
        hatSpoken = true;
        currentImage = (ImageView) findViewById(R.id.man);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.rat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.cat);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.hatLabel);
        currentImage = (ImageView) findViewById(R.id.hat);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_hat);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (batSpoken && manSpoken && hatSpoken && ratSpoken & catSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same steps as appearBat for the man, restoring bat, hat, rat and cat first.
     */
    public void appearMan(View view) {
        wordActive = true;
        manSpoken = true;
        currentImage = (ImageView) findViewById(R.id.bat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.rat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.cat);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.manLabel);
        currentImage = (ImageView) findViewById(R.id.man);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_man);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (batSpoken && manSpoken && hatSpoken && ratSpoken & catSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    /**
     * Follows the same steps as appearBat for the rat, restoring man, hat, bat and cat first.
     */
    public void appearRat(View view) {
        wordActive = true;
        ratSpoken = true;
        currentImage = (ImageView) findViewById(R.id.man);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.hat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.bat);
        currentImage.animate().alpha(1F);
        currentImage = (ImageView) findViewById(R.id.cat);
        currentImage.animate().alpha(1F);
        cancelAnimation();
        ImageView label = (ImageView) findViewById(R.id.ratLabel);
        currentImage = (ImageView) findViewById(R.id.rat);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40.0);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1F);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1F).setDuration(400);
        final MediaPlayer player = MediaPlayer.create(this, R.raw.phonic_word_rat);
        player.setVolume(1.0F, 1.0F);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (batSpoken && manSpoken && hatSpoken && ratSpoken & catSpoken) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            wordActive = false;
            fadeOut();
        }
    }

    // Click actions.

    public void goToIndex(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP reuses an index page already in the task and closes the
        // activities above it, and finish closes this page either way.
        Intent indexPage = new Intent(this, IndexingPageStepOne.class);
        indexPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexPage);
        finish();
    }

    public void goToPhonicWordE(View view) {
        // wordActive is set to true before the next page starts, and finish closes this page as it
        // goes.
        wordActive = true;
        Intent phonicWordEPage = new Intent(this, PhonicWordE.class);
        phonicWordEPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(phonicWordEPage);
        finish();
    }

    // Service communication.

    private boolean bound = false;

    /**
     * The connection is created with this activity, so the connection object can reach its
     * package-visible fields.
     */
    private ServiceConnection connection = new PhonicWordAServiceConnection(this);

    void bindMusic() {
        // bound is set as soon as the bind request is made, so unbindMusic will call unbindService
        // after any bindMusic call.
        bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        // The flag makes unbinding one-shot: a second call, or a call with no prior bind, does
        // nothing.
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    // Overridden methods.

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonic_word_a);
        hideSystemUi();
        // The service is both bound and started; a started service keeps running after unbinding
        // until stopService, which onDestroy calls.
        bindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new PhonicWordAMusicListener(this));
        speechHelper.start();
        // Runs for 28000 ms with a tick every 1000 ms, which gives about 28 ticks; the timer is
        // held only in this local variable.
        final PhonicWordATimer timer = new PhonicWordATimer(this, 28000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech, releases the binding and stops the started service, undoing the speech,
        // binding and service steps that onCreate began.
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
        // A null PowerManager counts as screen off, which makes the check below pause the music.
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
        // Reapplies the immersive flags, then resumes the music that onPause paused.
        if (musicService != null) musicService.resume();
    }
}
