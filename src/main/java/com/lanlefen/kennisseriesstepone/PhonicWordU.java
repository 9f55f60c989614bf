/*
 * Runs a phonic word screen with five pictures. Each tap raises the other four to full opacity,
 * cancels any running fade, bounces the tapped picture, shows its label and plays its clip. Five
 * flags record which pictures have been tapped. Once all five are set, each tap points
 * currentImage at the arrow, sets stage to -2 and starts a fade out handled by
 * PhonicWordUAnimationListener. The screen also binds and starts MusicService, asks for audio
 * focus through SpeechHelper, and pauses or resumes the music as it leaves and returns.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class PhonicWordU extends AppCompatActivity {

    /**
     * Shared target of fadeIn and fadeOut. Each tap handler reassigns it several times and leaves
     * it on the tapped picture, or on the arrow once all five are done.
     */
    ImageView currentImage;
    SpeechHelper assetLoader;

    /**
     * Set to -2 just before the arrow fade starts, in every tap handler's all-done branch.
     */
    int stage = 0;
    /**
     * Set true by every tap and back to false only when the all-done branch starts the arrow fade.
     */
    boolean leaving = false;
    MusicService musicService;

    //Declaration of stage checker variables
    boolean cupDone = false;
    /**
     * These flags are set to true by their tap handlers and never reset in this class. After the
     * fifth distinct picture is tapped, the all-done check passes on every later tap.
     */
    boolean nutDone = false;
    boolean sunDone = false;
    boolean busDone = false;
    boolean mugDone = false;

    MediaPlayer.OnCompletionListener completionListener = new PhonicWordUCompletionListener(this);

    //Bounce animation variables
    Animation bounceAnimation;
    /**
     * Rebuilt on every tap with the same arguments, 0.10 and 40, and attached to a freshly loaded
     * bounce animation.
     */
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * The fade in flight, if any. cancelAnimation sets it to null, so a second cancel does
     * nothing.
     */
    ObjectAnimator fadeAnimator;

    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn(){
        // Fades currentImage from 0.2 to 1.0 alpha over 500 ms, and PhonicWordUStepListener
        // receives the animator's events.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordUStepListener(this));
        fadeAnimator.start();
    }

    final void fadeOut(){
        // The reverse of fadeIn, 1.0 down to 0.2 over 500 ms. It overwrites fadeAnimator without
        // cancelling it, so the tap handlers call cancelAnimation before any new fade starts.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordUAnimationListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // The same immersive flags as the index screen in another order, which does not matter for
        // a bit mask.
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Every tap marks bus done, replays its sound and repeats the all-done check, even a second
     * tap. Once all five flags are set, any tap restarts the arrow fade.
     */
    public void appearBus(View view) {
        leaving = true;
        busDone = true;
        // The other four pictures are raised to full alpha before the fade is cancelled, so a fade
        // stopped partway on one of them does not leave it dimmed.
        currentImage = (ImageView) findViewById(R.id.nut);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.sun);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.cup);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.mug);
        currentImage.animate().alpha(1.0f);

        // Stops the running fade, for example an arrow fade started by an earlier all-done tap,
        // before currentImage is pointed at the tapped picture.
        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.busLabel);
        currentImage = (ImageView) findViewById(R.id.bus);
        // A new Animation is loaded on each tap. startAnimation replaces any bounce still running
        // on the bus, so rapid taps restart the bounce.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        // Only the label gets an explicit duration, 400 ms.
        label.animate().alpha(1.0f).setDuration(400);

        // A new MediaPlayer is created on each tap, so two quick taps play two clips at the same
        // time.
        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_bus);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        // Attached after start, and the same listener instance is shared by all five clips.
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (cupDone && nutDone && sunDone && busDone & mugDone) {
            // Example: if cup, nut, sun and mug were tapped earlier, tapping bus sets the last
            // flag, so this branch runs on that tap and again on any later tap of any picture.
            currentImage = (ImageView)findViewById(R.id.arrow);
            // stage and leaving are set before fadeOut starts, so any listener on that fade
            // already sees -2 and false.
            stage = -2;
            leaving = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBus, with cup as the tapped picture and nut, sun, bus and mug raised
     * first.
     */
    public void appearCup(View view) {
        leaving = true;
        cupDone = true;
        currentImage = (ImageView) findViewById(R.id.nut);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.sun);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.bus);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.mug);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.cupLabel);
        currentImage = (ImageView) findViewById(R.id.cup);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_cup);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (cupDone && nutDone && sunDone && busDone & mugDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            leaving = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBus for the mug, with nut, sun, bus and cup raised first.
     */
    public void appearMug(View view) {
        leaving = true;
        mugDone = true;
        currentImage = (ImageView) findViewById(R.id.nut);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.sun);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.bus);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.cup);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.mugLabel);
        currentImage = (ImageView) findViewById(R.id.mug);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_mug);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (cupDone && nutDone && sunDone && busDone & mugDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            leaving = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBus for the nut, with cup, sun, bus and mug raised first.
     */
    public void appearNut(View view) {
        leaving = true;
        nutDone = true;
        currentImage = (ImageView) findViewById(R.id.cup);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.sun);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.bus);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.mug);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.nutLabel);
        currentImage = (ImageView) findViewById(R.id.nut);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_nut);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (cupDone && nutDone && sunDone && busDone & mugDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            leaving = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBus for the sun, with nut, cup, bus and mug raised first.
     */
    public void appearSun(View view) {
        leaving = true;
        sunDone = true;
        currentImage = (ImageView) findViewById(R.id.nut);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.cup);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.bus);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.mug);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.sunLabel);
        currentImage = (ImageView) findViewById(R.id.sun);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_sun);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (cupDone && nutDone && sunDone && busDone & mugDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            leaving = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        // CLEAR_TOP returns to an index already in the task and drops the screens above it.
        // finish() also ends this screen, so back from the index does not come here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    Intent nextIntent;

    /**
     * The arrow leaves the chain of phonic words for MainActivity.
     */
    public void goToMainActivity(View view) {
        // A Handler built on this thread's looper runs the launcher after the click handler
        // returns, not inside it.
        new Handler().post(new PhonicWordMainLauncherA(this));
    }

    private ServiceConnection serviceConnection = new PhonicWordServiceConnection(this);
    private boolean bound = false;

    void bindMusicService() {
        Intent bindIntent = new Intent(this, MusicService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        // Records the bind request, so unbindMusicService unbinds at most once.
        bound = true;
    }

    void unbindMusicService() {
        // The guard keeps unbindService, which throws IllegalArgumentException for a connection
        // that is not bound, from running twice.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonic_word_u);
        hideSystemUi();
        // Binds before starting the service, and onDestroy undoes both.
        bindMusicService();

        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        startService(svc);

        assetLoader = new SpeechHelper(this);
        // PhonicWordULoadCallback receives SpeechHelper's focus-loss calls, and start then
        // requests audio focus.
        assetLoader.setCallback(new PhonicWordULoadCallback(this));
        assetLoader.start();

        new PhonicWordUIdleTimer(this, 28000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the audio focus back and drops any pending idle prompt before the music service is
        // unbound and stopped.
        assetLoader.stop();

        unbindMusicService();
        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        stopService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music is paused when the display is off or the page is left without finishing (Home).
        // Going to another activity finishes this one and does not pause it. A missing
        // PowerManager is treated as screen off.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Example: with the screen on, pressing Home leaves isFinishing() false, so the music
        // pauses. goToIndex calls finish() before this runs, so isFinishing() is true and the
        // music keeps playing into the index.
        boolean isScreenOn = powerManager != null && powerManager.isScreenOn();
        if (!isScreenOn || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is set again on each return, not only in onCreate.
        hideSystemUi();

        // musicService is null until the binding connects, so the first resume after onCreate may
        // skip this.
        if (musicService != null) {
            musicService.resume();
        }
    }
}
