/*
 * Runs one picture page for a letter: tapping the letter or one of its three pictures bounces that
 * image, plays its clip and marks it done, and once all four are marked the arrow image is faded
 * out. The tap handlers share currentView, used as a cursor while the other images are reset,
 * which ends on the image that fadeIn and fadeOut animate. They also share the animator field,
 * which cancelAnimation clears. onCreate binds and starts MusicService, starts the SpeechHelper
 * and a 23-second countdown; onPause, onResume and onDestroy pause, resume and stop the music, and
 * the page can leave for the index or the writing screen.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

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

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageAlif extends AppCompatActivity {

    /**
     * Starts at 0 and in this class is only set to -2, when all four images are done. Like most
     * fields it is package-private, so the same-package helpers built with this activity can reach
     * it.
     */
    int stage = 0;
    /**
     * Set true by every tap and by leaving for the writing screen; only the tap that completes the
     * set puts it back to false.
     */
    boolean busy = false;
    /**
     * Each flag is set by its own tap handler and never cleared, so the set completes once all
     * four are tapped, in any order; repeat taps on one image add nothing.
     */
    boolean alifDone = false, almariDone = false, amroodDone = false, ananaasDone = false;
    /**
     * Replaced by a newly created player on every tap.
     */
    MediaPlayer player;
    /**
     * The fade currently running, or null after cancelAnimation.
     */
    ObjectAnimator animator;
    /**
     * currentView is the image fadeIn and fadeOut animate; cloudView is the cloud of the last
     * tapped picture.
     */
    ImageView currentView, cloudView;
    Intent writingIntent;
    SpeechHelper speaker;
    /**
     * One listener instance is attached to every player the tap handlers create.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageAlifCompletionListener(this);
    /**
     * Never assigned in this class, so each use is null-checked.
     */
    MusicService musicService;
    /**
     * Guards unbindMusic so unbindService is only called after bindMusic.
     */
    private boolean isBound = false;
    private ServiceConnection connection = new AlifServiceConnection(this);

    /**
     * Nulling the field makes a second call do nothing.
     */
    final void cancelAnimation(){
        if (animator != null){
            animator.cancel();
            animator = null;
        }
    }

    final void fadeIn(){
        // Animates whatever currentView holds at call time, so it must be set first; storing the
        // animator lets cancelAnimation stop it.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 0.2f, 1f);
        animator.setDuration(500);
        animator.addListener(new PageAlifAnimationEndListener(this));
        animator.start();
    }


    // Fade out
    final void fadeOut(){
        // Dims to 0.2 rather than 0, so the image stays faintly visible.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new PageAlifAnimationEndRetryListener(this));
        animator.start();
    }

    /**
     * Hides status and navigation bars; the sticky immersive flag lets an edge swipe show them
     * only briefly.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Letter tap: resets the three pictures, then bounces the letter and plays its sound; unlike
     * the picture taps it shows no cloud.
     */
    public void appearAlif(final View view){
        // Restores the image a previous tap or fade left as currentView, which may be dimmed.
        if (currentView != null) currentView.animate().alpha(1f);
        busy = true;
        alifDone = true;
        currentView = (ImageView) findViewById(R.id.ananaas);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.almari);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.amrood);
        currentView.animate().alpha(1f);
        // Cancel runs after the alpha resets: an ObjectAnimator cancelled midway stays at its
        // current alpha, and the queued animate() calls then bring the pictures back to 1.
        cancelAnimation();
        currentView = (ImageView) findViewById(R.id.alif);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.startAnimation(bounceAnmation);
        player = MediaPlayer.create(this,R.raw.alif);
        player.setVolume(1f,1f);
        player.start();
        // Setting the listener after start still catches the end, because the completion callback
        // comes through the main looper after this handler returns.
        player.setOnCompletionListener(completionListener);
        // The flag is set before this check, so the tap that marks the fourth image triggers it,
        // and every later tap passes too and restarts the arrow fade. Example: alif, alif, almari,
        // amrood leaves ananaasDone false, so nothing fires until ananaas is tapped.
        if (alifDone && almariDone && amroodDone && ananaasDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            // Set before fadeOut so they already hold the finished state while the arrow fades.
            stage = -2;
            busy = false;
            fadeOut();
        }

    }

    /**
     * Picture tap: resets the two other pictures but not the letter, bounces this one, fades its
     * cloud in over 400 ms and plays its clip.
     */
    public void appearAlmari(View view){
        busy = true;
        almariDone = true;
        currentView = (ImageView) findViewById(R.id.ananaas);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.amrood);
        currentView.animate().alpha(1f);
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.almariCloud);
        currentView = (ImageView) findViewById(R.id.almari);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        // Forced to 1 as well, since an earlier fade may have left this image dimmed.
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this,R.raw.alif_almari);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (alifDone && almariDone && amroodDone && ananaasDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    public void appearAmrood(View view){
        busy = true;
        amroodDone = true;
        currentView = (ImageView) findViewById(R.id.ananaas);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.almari);
        currentView.animate().alpha(1f);
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.amroodCloud);
        currentView = (ImageView) findViewById(R.id.amrood);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.alif_amrood);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (alifDone && almariDone && amroodDone && ananaasDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    public void appearAnanaas(View view){
        busy = true;
        ananaasDone = true;
        currentView = (ImageView) findViewById(R.id.almari);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.amrood);
        currentView.animate().alpha(1f);
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.ananaasCloud);
        currentView = (ImageView) findViewById(R.id.ananaas);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this,R.raw.alif_ananaas);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (alifDone && almariDone && amroodDone && ananaasDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }

    }

    public void goToIndex(View view){
        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP reuses an index screen already in the task and drops the screens above it;
        // finishing here makes onPause see isFinishing true.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        finish();
    }

    public void goToWritingActivityAlif(View view){
        busy = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "activity" extra, "alif", is the only part that tells this request apart from the
        // other letter pages' intents.
        writingIntent.putExtra("activity", "alif");
        startActivity(writingIntent);
        finish();
    }

    void bindMusic(){
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusic(){
        // Clearing isBound makes a repeated call a no-op.
        if (isBound){
            unbindService(connection);
            isBound = false;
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
        setContentView(R.layout.activity_page_alif);
        hideSystemUi();
        // Both binding and starting: a started service outlives its last unbind, so onDestroy has
        // to unbind and stop it.
        bindMusic();
        Intent musicServiceIntent = new Intent();
        musicServiceIntent.setClass(this,MusicService.class);
        startService(musicServiceIntent);
        speaker = new SpeechHelper(this);
        speaker.setCallback(new PageAlifPlaybackControl(this));
        speaker.start();
        // Runs 23000 ms with a tick every 1000 ms, about 23 ticks.
        CountDownTimer timer = new AlifCountdownTimer(this,23000,1000);
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // speaker is always created in onCreate, so it is non-null here.
        speaker.stop();
        unbindMusic();
        Intent musicServiceIntent = new Intent();
        musicServiceIntent.setClass(this,MusicService.class);
        stopService(musicServiceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager counts as screen off, which pauses the music. Example: screen on
        // while finishing skips the pause; screen off pauses even when finishing.
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        // Music keeps playing when the next screen finishes this one. It pauses when the display
        // is off or the page is left without finishing (Home).
        if (!isScreenOn || !isFinishing()){
            if (musicService != null){
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every return, since the bars may have been shown while the page was away.
        hideSystemUi();
        // Until musicService is set, returning does nothing to the music.
        if (musicService != null){
            musicService.resume();
        }
    }
}
