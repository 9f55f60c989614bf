/*
 * Drives one letter page with three pictures: each tap on the letter or a picture marks it done,
 * restores the other images, bounces the tapped one, and plays its clip, and the tap that
 * completes all four fades out the arrow. The shared currentView field walks across the images
 * being reset and ends on the one that fadeIn or fadeOut animates, while animator tracks the one
 * running fade. onCreate sets up the layout, binds and starts MusicService, starts the
 * SpeechHelper with its callback and a 23-second countdown; the lifecycle methods pause, resume
 * and finally stop the music. The page leaves either to the index or to the writing screen with
 * "bay" as its extra.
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

public class PageBay extends AppCompatActivity {

    /**
     * Begins at 0; this class only ever sets it to -2, when the set of four is complete. Fields
     * are package-private so same-package helpers given this activity can use them.
     */
    int stage = 0;
    /**
     * True after any tap or the writing jump; false again only when the fourth image is done.
     */
    boolean busy = false;
    /**
     * The four done flags only ever go from false to true, so order of taps and repeats don't
     * matter.
     */
    boolean bayDone = false;
    boolean bakraDone = false;
    boolean bailDone = false;
    boolean battakhDone = false;
    /**
     * Points at the player created by the latest tap.
     */
    MediaPlayer player;
    /**
     * Null when no fade is being tracked.
     */
    ObjectAnimator animator;
    /**
     * currentView is the target of fadeIn and fadeOut; cloudView holds the last picture's cloud.
     */
    ImageView currentView, cloudView;
    Intent writingIntent;
    SpeechHelper speaker;
    /**
     * Shared by all players the taps create.
     */
    MediaPlayer.OnCompletionListener completionListener = new BayCompletionListener(this);
    /**
     * Nothing in this class assigns it, hence the null checks.
     */
    MusicService musicService;
    /**
     * Keeps unbindService from running without a prior bind.
     */
    private boolean isBound = false;
    private ServiceConnection connection = new BayServiceConnection(this);

    /**
     * Safe to call repeatedly: the nulled field makes later calls do nothing.
     */
    final void cancelAnimation(){
        if (animator != null){
            animator.cancel();
            animator = null;
        }
    }

    final void fadeIn(){
        // Reads currentView when called, so callers set it first; keeping the animator lets
        // cancelAnimation stop this fade.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 0.2f, 1f);
        animator.setDuration(500);
        animator.addListener(new BayAnimationEndListener(this));
        animator.start();
    }


    // Fade out
    final void fadeOut(){
        // Ends at 0.2, not 0, leaving the image faintly visible.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new BayAnimationEndHandler(this));
        animator.start();
    }

    private void hideSystemUi() {
        // Hides both system bars; with immersive sticky an edge swipe reveals them only for a
        // moment.
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Picture tap: restores the other two pictures (not the letter), bounces this one, fades its
     * cloud in over 400 ms and plays its clip.
     */
    public void appearBail(final View view){
        busy = true;
        bailDone = true;
        currentView = (ImageView) findViewById(R.id.battakh);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.bakra);
        currentView.animate().alpha(1f);
        // Cancelled after the resets, because a cancelled ObjectAnimator freezes at its current
        // alpha; the queued animate() calls then lift the pictures back to 1.
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.bailCloud);
        currentView = (ImageView) findViewById(R.id.bail);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        // Also forced to 1, in case an earlier fade dimmed this picture.
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.bay_bail);
        player.setVolume(1f,1f);
        player.start();
        // Attaching after start is enough: completion is reported on the main looper only after
        // this handler returns.
        player.setOnCompletionListener(completionListener);
        // This tap's flag is already set, so the fourth distinct image fires the check; any later
        // tap also passes and restarts the arrow fade.
        if (bayDone && bakraDone && bailDone && battakhDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            // Set ahead of fadeOut so the finished state holds for the whole arrow fade.
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBail, with its own cloud and clip.
     */
    public void appearBakra(final View view){
        busy = true;
        bakraDone = true;
        currentView = (ImageView) findViewById(R.id.battakh);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.bail);
        currentView.animate().alpha(1f);
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.bakraCloud);
        currentView = (ImageView) findViewById(R.id.bakra);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.bay_bakra);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (bayDone && bakraDone && bailDone && battakhDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBail for battakh; note its cloud id uses battakh_cloud.
     */
    public void appearBattakh(final View view){
        busy = true;
        battakhDone = true;
        currentView = (ImageView) findViewById(R.id.bail);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.bakra);
        currentView.animate().alpha(1f);
        cancelAnimation();
        cloudView = (ImageView) findViewById(R.id.battakh_cloud);
        currentView = (ImageView) findViewById(R.id.battakh);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(bounceAnmation);
        cloudView.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this,R.raw.bay_batakh);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (bayDone && bakraDone && bailDone && battakhDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Letter tap: resets all three pictures and the previous currentView, bounces the letter and
     * plays its sound, with no cloud.
     */
    public void appearBay(final View view){
        // The previous target may still be dimmed by a fade.
        if (currentView != null) currentView.animate().alpha(1f);
        busy = true;
        bayDone = true;
        currentView = (ImageView) findViewById(R.id.battakh);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.bail);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.bakra);
        currentView.animate().alpha(1f);
        cancelAnimation();
        currentView = (ImageView) findViewById(R.id.bay);
        Animation bounceAnmation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        DampedOscillationInterpolator interpolator = new DampedOscillationInterpolator(0.1,40);
        bounceAnmation.setInterpolator(interpolator);
        currentView.startAnimation(bounceAnmation);
        player = MediaPlayer.create(this,R.raw.bay);
        player.setVolume(1f,1f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Example: bay, bakra, bail marks three, so nothing fires; the first battakh tap then
        // fades the arrow.
        if (bayDone && bakraDone && bailDone && battakhDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }

    }

    public void goToIndex(View view){
        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP brings back an index screen already in the task and clears those above it;
        // finish makes onPause see isFinishing true.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        finish();
    }

    public void goToWritingActivityBay(View view){
        busy = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "bay" value is the only difference from the other letter pages' writing intents.
        writingIntent.putExtra("activity", "bay");
        startActivity(writingIntent);
        finish();
    }

    void bindMusic(){
        Intent intent = new Intent(this, MusicService.class);
        // Creates the service if needed.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusic(){
        // A repeated unbind becomes a no-op.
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
        setContentView(R.layout.activity_page_bay);
        hideSystemUi();
        // Both bound and started, so onDestroy needs unbind and stopService before the service can
        // stop.
        bindMusic();
        Intent musicServiceIntent = new Intent();
        musicServiceIntent.setClass(this,MusicService.class);
        startService(musicServiceIntent);
        speaker = new SpeechHelper(this);
        speaker.setCallback(new BayMusicControlCallback(this));
        speaker.start();
        // 23000 ms total, a tick each 1000 ms: about 23 ticks.
        CountDownTimer timer = new BayCountdownTimer(this,23000,1000);
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Non-null, since onCreate always creates it.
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
        // With no PowerManager the screen counts as off. Example: screen on and finishing means no
        // pause; screen off pauses even while finishing.
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        // Opening the next screen finishes this one and leaves the music playing. A screen-off or
        // leaving without finishing (Home) pauses it.
        if (!isScreenOn || !isFinishing()){
            if (musicService != null){
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every return, as the bars may have come back meanwhile.
        hideSystemUi();
        // Until musicService is set, nothing is resumed.
        if (musicService != null){
            musicService.resume();
        }
    }
}
