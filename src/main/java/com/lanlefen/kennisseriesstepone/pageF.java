/*
 * Runs the letter F page: view handlers for the letter and for three pictures (fish, fridge,
 * flower) bounce the tapped image and play its sound, and a picture handler also fades in that
 * picture's cloud. Every handler records a flag, sets the other pictures to full opacity and
 * cancels any running fade via cancelFade. Once spoken and all three picture flags are true, the
 * handler that completed them targets the arrow with currentView, sets stage to -2 and starts
 * fadeOut (alpha 1.0 to 0.2). MusicService is bound and started on creation, paused or resumed
 * across the lifecycle, and unbound and stopped on destruction.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.ObjectAnimator;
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

public class pageF extends AppCompatActivity {
    /**
     * Picture flags. Their handlers set them, and nothing here resets them.
     */
    boolean fishShown = false;
    boolean fridgeShown = false;
    boolean flowerShown = false;

    /**
     * The view the latest step touched. fadeOut animates whatever it holds at that moment.
     */
    ImageView currentView;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;

    MusicService musicService;
    private boolean bound = false;

    /**
     * The bound instance must be the one passed to unbindService, hence the field.
     */
    private ServiceConnection connection = new LetterFServiceConnection(this);
    /**
     * Shared by every sound this page starts.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageFCompletionListener(this);
    ObjectAnimator fadeAnimator;
    /**
     * Marked by sayF, and required for completion.
     */
    boolean spoken = false;

    /**
     * stage moves from 0 to -2 only in the completion block. started is true after any tap and
     * false after completion.
     */
    int stage = 0;
    boolean started = false;
    SpeechHelper speech;

    /**
     * Cancelling tells the animator's listeners it was cancelled and ended. The null check and
     * reset make repeated calls safe to chain.
     */
    final void cancelFade() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    final void fadeOut() {
        // Dims currentView from 1.0 to 0.2 alpha over 500 ms. The view is captured at creation.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new LetterFRetryListener(this));
        this.fadeAnimator.start();
    }

    final void fadeIn() {
        // Brightens from 0.2 to 1.0 alpha over 500 ms, with a separate listener.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new LetterFStepListener(this));
        this.fadeAnimator.start();
    }

    private void hideSystemUi() {
        // These flags are applied again in every onResume, since the system can clear them while
        // the page is away.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }


    public void appearFish(View view) {
        // Setting the flag first means the final check includes this tap.
        started = true;
        fishShown = true;

        // currentView temporarily holds fridge and then flower to bring each to full opacity.
        currentView = (ImageView) findViewById(R.id.fridge);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.flower);
        currentView.animate().alpha(1.0f);


        // Stops the running fade through fadeAnimator itself, independent of currentView.
        this.cancelFade();

        ImageView fishcloud = (ImageView) findViewById(R.id.fishcloud);
        currentView = (ImageView) findViewById(R.id.fish);

        // A fresh bounce and interpolator are built each tap and replace earlier ones.
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        // The fish fades to full opacity while it bounces.
        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        fishcloud.animate().alpha(1.0f).setDuration(400);

        // Replaces any earlier player in the field. The shared listener is added after start.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.fish);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        // Example: after sayF, appearFridge and appearFlower, this tap sets fishShown and all four
        // hold, so the arrow fades.
        if(spoken == true && fishShown == true && fridgeShown == true && flowerShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }

    }

    public void appearFlower(View view) {

        // Same sequence, with the flower as the target.
        started = true;
        flowerShown = true;

        currentView = (ImageView) findViewById(R.id.fish);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.fridge);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        ImageView flowercloud = (ImageView) findViewById(R.id.flowercloud);
        currentView = (ImageView) findViewById(R.id.flower);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        // The cloud fades in over 400 ms while the flower bounces.
        flowercloud.animate().alpha(1.0f).setDuration(400);

        this.mediaPlayer = MediaPlayer.create(this, R.raw.flower);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        if(spoken == true && fishShown == true && fridgeShown == true && flowerShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }


    }

    public void appearFridge(View view) {
        // Same sequence, with the fridge as the target.
        started = true;
        fridgeShown = true;

        currentView = (ImageView) findViewById(R.id.fish);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.flower);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        ImageView fridgecloud = (ImageView) findViewById(R.id.fridgecloud);
        currentView = (ImageView) findViewById(R.id.fridge);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        fridgecloud.animate().alpha(1.0f).setDuration(400);

        this.mediaPlayer = MediaPlayer.create(this, R.raw.fridge);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        // Once true, the condition stays true, so each later tap fades the arrow again.
        if(spoken == true && fishShown == true && fridgeShown == true && flowerShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }


    }


    public void goToIndex(View view) {
        // CLEAR_TOP removes the activities above an index page already in the task. setFlags
        // replaces any other flags, and this page then finishes.
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, this.connection, BIND_AUTO_CREATE);
        // Set without inspecting bindService's return value. unbindMusic depends on it.
        this.bound = true;
    }

    public void nextToWritingActivityF(View view) {
        // The writing activity receives the letter "f" under the key activity_name.
        started = true;

        Intent intent = new Intent(this, ExecuteWritingActivity.class);
        intent.putExtra("activity_name", "f");
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void unbindMusic() {
        // Unbinds once, and only after a bind request.
        if (this.bound) {
            unbindService(this.connection);
            this.bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Skips super and just finishes this page.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_f);

        // Immersive mode goes on before the service work, and onResume repeats it.
        hideSystemUi();
        // Started as well as bound, so the service survives until onDestroy both unbinds and stops
        // it.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        // The callback is attached before start. onDestroy stops the helper.
        this.speech = new SpeechHelper(this);
        this.speech.setCallback(new LetterFMusicListener(this));
        this.speech.start();

        // A new timer is started on each creation, given this activity and the values 23000 and
        // 1000.
        new LetterFPageTimer(this, 23000, 1000).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speech.stop();

        // Unbind comes first so that stopService can end the service.
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause music if the screen is not on or the page is left without finishing
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // No PowerManager counts as screen off, so music pauses. With the screen on, music
        // continues only if the page is finishing, as when the next page opens.
        if ((powerManager != null ? powerManager.isScreenOn() : false) && isFinishing()) {
            return;
        }

        // musicService is not set in this class. Until another object sets it, pause is skipped.
        if (musicService != null) {
            musicService.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        hideSystemUi();

        if (musicService != null) {
            musicService.resume();
        }

    }

    public void sayF(View view) {
        // Restores whatever the previous step left in currentView, for example the arrow mid-fade,
        // before it is reassigned.
        if (currentView != null) currentView.animate().alpha(1.0f);
        started = true;
        spoken = true;


        // Returns all three pictures to full opacity.
        currentView = (ImageView) findViewById(R.id.fish);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.fridge);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.flower);
        currentView.animate().alpha(1.0f);

        // Any fade is cancelled before the letter bounces.
        this.cancelFade();
        // The letter bounces but gets no alpha change and no cloud.
        currentView = (ImageView) findViewById(R.id.falphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer= MediaPlayer.create(this,R.raw.f);
        mediaPlayer.setVolume(1,1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Completes the set when all three pictures were already shown, starting the arrow fade.
        if(spoken == true && fishShown == true && fridgeShown == true && flowerShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }
    }


}
