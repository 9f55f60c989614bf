/*
 * Each tap handler cancels the running fade, raises the pictures that were not tapped to full
 * opacity, bounces the tapped view and plays its clip through the shared mediaPlayer field. Four
 * flags record what has been tapped. Once all four are set, each tap points currentView at the
 * arrow, sets stage to -2 and started to false, and starts fadeOut. The screen binds and starts
 * MusicService and asks for audio focus through SpeechHelper. On leaving, it pauses the music
 * unless the page is finishing with the screen on.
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

/**
 * Screen for the letter A. The letter and three pictures each bounce and play their own clip when
 * tapped. Once the letter and all three pictures have been tapped, the arrow is faded.
 */
public class pageA extends AppCompatActivity {
    /**
     * Target of fadeIn and fadeOut. The tap handlers leave it on the tapped view, or on the arrow
     * once all four flags are set.
     */
    ImageView currentView;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Holds only the latest clip's player, since each tap replaces the reference with a new one.
     */
    MediaPlayer mediaPlayer;

    MusicService musicService;
    private boolean bound = false;

    private ServiceConnection connection = new AWordsPageServiceConnection(this);
    MediaPlayer.OnCompletionListener completionListener = new PageACompletionListener(this);
    ObjectAnimator fadeAnimator;
    /**
     * Set by sayA; the three picture flags are set by their own handlers. None of them is reset in
     * this class.
     */
    boolean spoken = false;
    boolean antShown = false;
    boolean aeroplaneShown = false;
    boolean appleShown = false;

    /**
     * Set to -2 just before the arrow fade, in every all-done branch.
     */
    int stage = 0;
    /**
     * Set true by every tap and by nextToWritingActivityA, and set to false only in the all-done
     * branches.
     */
    boolean started = false;
    SpeechHelper speech;

    final void cancelFade() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    final void fadeOut() {
        // Fades currentView from 1.0 to 0.2 alpha over 500 ms and reports to
        // AWordsPageAnimationListener. The earlier animator is not cancelled here, so the callers
        // run cancelFade first.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new AWordsPageAnimationListener(this));
        this.fadeAnimator.start();
    }

    final void fadeIn() {
        // The reverse fade, 0.2 to 1.0 over 500 ms, reported to PageASlideEndListener.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new PageASlideEndListener(this));
        this.fadeAnimator.start();
    }


    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }


    public void appearAeroplane(View view) {
        started = true;
        aeroplaneShown= true;

        // Only the two other pictures are raised; the letter view is not touched here.
        currentView = (ImageView) findViewById(R.id.apple);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.ant);
        currentView.animate().alpha(1.0f);


        // A cancelled ObjectAnimator keeps the alpha it had reached, so a partly faded arrow stays
        // at that alpha.
        this.cancelFade();

        ImageView aeroplanecloud = (ImageView) findViewById(R.id.aeroplanecloud);
        currentView = (ImageView) findViewById(R.id.aeroplane);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // The same bounce arguments, 0.1 and 40, as every other tap handler in this class.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        // Only aeroplanecloud gets an explicit duration, 400 ms.
        aeroplanecloud.animate().alpha(1.0f).setDuration(400);

        this.mediaPlayer = MediaPlayer.create(this, R.raw.aeroplane);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        // Attached after start, and shared by all four clips.
        this.mediaPlayer.setOnCompletionListener(this.completionListener);
        // Example: if sayA, appearAnt and appearApple ran earlier, this tap sets the fourth flag
        // and the arrow fade starts now; every later tap starts it again.
        if(spoken == true && antShown == true && aeroplaneShown == true&& appleShown== true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }





    }

    /**
     * Same steps as appearAeroplane for the ant, with apple and aeroplane raised first.
     */
    public void appearAnt(View view) {
        started = true;
        antShown= true;

        currentView = (ImageView) findViewById(R.id.apple);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.aeroplane);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        ImageView antcloud = (ImageView) findViewById(R.id.antcloud);
        currentView = (ImageView) findViewById(R.id.ant);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        antcloud.animate().alpha(1.0f).setDuration(400);


        this.mediaPlayer = MediaPlayer.create(this, R.raw.ant);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        if(spoken == true && antShown == true && aeroplaneShown == true && appleShown==true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }

    }

    /**
     * Same steps as appearAeroplane for the apple, with ant and aeroplane raised first.
     */
    public void appearApple(View view) {
        started = true;
        appleShown= true;

        currentView = (ImageView) findViewById(R.id.ant);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.aeroplane);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        ImageView applecloud = (ImageView) findViewById(R.id.applecloud);
        currentView = (ImageView) findViewById(R.id.apple);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        applecloud.animate().alpha(1.0f).setDuration(400);


        this.mediaPlayer = MediaPlayer.create(this, R.raw.apple);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        if(spoken == true && antShown == true && aeroplaneShown == true && appleShown==true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }



    }


    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        // CLEAR_TOP returns to an index already in the task and drops the screens above it, and
        // finish() ends this screen too.
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, this.connection, BIND_AUTO_CREATE);
        this.bound = true;
    }

    public void nextToWritingActivityA(View view) {
        started = true;

        Intent intent = new Intent(this, ExecuteWritingActivity.class);
        // Passes "a" under the key activity_name. Because of finish() below, back from the writing
        // screen does not return to this page.
        intent.putExtra("activity_name", "a");
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void unbindMusic() {
        // The guard keeps unbindService, which throws IllegalArgumentException for a connection
        // that is not bound, from running twice.
        if (this.bound) {
            unbindService(this.connection);
            this.bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_a);

        // Binds before starting the service, and onDestroy undoes both.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        this.speech = new SpeechHelper(this);
        // AWordsPageMusicListener receives SpeechHelper's focus-loss calls, and start then
        // requests audio focus.
        this.speech.setCallback(new AWordsPageMusicListener(this));
        this.speech.start();

        new AWordsPageTimer(this, 23000, 1000).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Gives the audio focus back before the music service is unbound and stopped.
        speech.stop();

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
        // A missing PowerManager counts as screen off, so music is paused. With the screen on,
        // music keeps playing only if the page is finishing, as when the next page opens.
        if ((powerManager != null ? powerManager.isScreenOn() : false) && isFinishing()) {
            // Example: nextToWritingActivityA and goToIndex call finish() first, so with the
            // screen on this returns and the music keeps playing. Pressing Home leaves
            // isFinishing() false, so the music pauses.
            return;
        }

        if (musicService != null) {
            musicService.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Immersive mode is set only here, which also covers the first show because onResume
        // follows onCreate.
        hideSystemUi();

        // musicService is null until the binding connects, so the first resume after onCreate may
        // skip this.
        if (musicService != null) {
            musicService.resume();
        }

    }

    public void sayA(View view) {
        // currentView still holds whatever the last handler left in it (null before any).
        if (currentView != null) currentView.animate().alpha(1.0f);
        started = true;
        // Unlike the picture handlers, sayA raises all three pictures, since the letter is not one
        // of them.
        spoken = true;


        currentView = (ImageView) findViewById(R.id.apple);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.ant);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.aeroplane);
        currentView.animate().alpha(1.0f);


        this.cancelFade();
        // The letter only bounces, and no alpha animation is run on it.
        currentView = (ImageView) findViewById(R.id.aalphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.startAnimation(bounceAnimation);
        // Replaces the mediaPlayer reference with the letter clip's player.
        mediaPlayer= MediaPlayer.create(this,R.raw.a);
        mediaPlayer.setVolume(1,1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // When sayA sets the last missing flag, the arrow fade starts on this tap.
        if(spoken == true && antShown == true && aeroplaneShown == true && appleShown==true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }
    }
}
