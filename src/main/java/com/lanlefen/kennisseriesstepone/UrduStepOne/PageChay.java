/*
 * Shows a letter with three pictures; each tap marks its image done, restores the other images,
 * bounces the tapped one, and plays its clip, and the tap that completes all four fades the arrow
 * out. currentView is shared across handlers as a moving pointer that ends on the image fadeIn or
 * fadeOut animates, and animator holds the single fade that cancelAnimation can stop. The bounce
 * Animation and its interpolator are also fields here, replaced on each tap. onCreate binds and
 * starts MusicService and starts the SpeechHelper and a 23-second countdown; the lifecycle methods
 * pause, resume and stop the music, and the page leaves for the index or the writing screen with
 * "chay".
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

public class PageChay extends AppCompatActivity {

    /**
     * Starts at 0; only set to -2 here, when all four images are done. Fields are package-private,
     * open to same-package helpers built with this activity.
     */
    int stage = 0;
    /**
     * Raised by every tap and by the writing jump; lowered only by the tap completing the set.
     */
    boolean busy = false;
    /**
     * Flags only go true, so any tap order completes the set and repeat taps count once.
     */
    boolean chayDone = false;
    boolean chiryaDone = false;
    boolean choozaDone = false;
    boolean cheetaDone = false;
    /**
     * The player from the latest tap.
     */
    MediaPlayer player;
    ObjectAnimator animator;
    /**
     * The bounce animation and its interpolator are rebuilt and stored anew on every tap.
     */
    Animation animation;
    DampedOscillationInterpolator interpolator;
    /**
     * Target of fadeIn and fadeOut; unlike the other pages, clouds are kept in locals.
     */
    ImageView currentView;
    Intent writingIntent;
    SpeechHelper speaker;
    /**
     * One listener instance for every player created.
     */
    MediaPlayer.OnCompletionListener completionListener = new ChayCompletionListener(this);
    /**
     * Not assigned in this class, so it is null-checked before use.
     */
    MusicService musicService;
    /**
     * Stops unbindMusic from calling unbindService before any bind.
     */
    private boolean isBound = false;
    private ServiceConnection connection = new ChayServiceConnection(this);

    /**
     * A repeated call finds null and does nothing.
     */
    final void cancelAnimation(){
        if (animator != null){
            animator.cancel();
            animator = null;
        }
    }

    final void fadeIn(){
        // currentView is read when called, so it must be set first; the stored animator is what
        // cancelAnimation stops.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 0.2f, 1f);
        animator.setDuration(500);
        animator.addListener(new ChayAnimationStepListener(this));
        animator.start();
    }


    // Fade out
    final void fadeOut(){
        // Fades only to 0.2, so the image remains faintly visible.
        animator = ObjectAnimator.ofFloat(currentView, "alpha", 1f, 0.2f);
        animator.setDuration(500);
        animator.addListener(new ChayAnimationStepAltListener(this));
        animator.start();
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // Hides both system bars; the sticky immersive flag shows them only briefly after an edge
        // swipe.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    /**
     * Letter tap: restores the previous target and the three pictures, then bounces the letter and
     * plays its sound; no cloud and no explicit volume.
     */
    public void appearChay(final View view){
        if (currentView != null) currentView.animate().alpha(1f);
        busy = true;
        chayDone = true;
        currentView = (ImageView) findViewById(R.id.cheeta);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.chirya);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.chooza);
        currentView.animate().alpha(1f);
        // Cancel comes after the resets because a cancelled ObjectAnimator keeps its current
        // alpha; the queued animate() calls then restore full alpha.
        cancelAnimation();
        currentView = (ImageView) findViewById(R.id.chay);
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1,40);
        animation.setInterpolator(interpolator);
        currentView.startAnimation(animation);
        player = MediaPlayer.create(this,R.raw.chay);
        player.start();
        // Attaching after start still works, since the completion callback arrives on the main
        // looper after this handler returns.
        player.setOnCompletionListener(completionListener);
        // Example: chay, cheeta, chirya leaves choozaDone false; the first chooza tap fires this,
        // and every later tap refires the arrow fade.
        if (chayDone && chiryaDone && choozaDone && cheetaDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            // Set before fadeOut so the finished state holds during the arrow fade.
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Picture tap: restores the two other pictures but not the letter, fades this cloud in over
     * 400 ms, bounces the picture and plays its clip.
     */
    public void appearCheeta(final View view){
        busy = true;
        cheetaDone = true;
        currentView = (ImageView) findViewById(R.id.chirya);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.chooza);
        currentView.animate().alpha(1f);
        cancelAnimation();
        ImageView cloudView = (ImageView) findViewById(R.id.cheetaCloud);
        cloudView.animate().alpha(1f).setDuration(400);
        currentView = (ImageView) findViewById(R.id.cheeta);
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1,40);
        animation.setInterpolator(interpolator);
        // Forced to 1 too, as an earlier fade may have dimmed it.
        currentView.animate().alpha(1f);
        currentView.startAnimation(animation);
        player = MediaPlayer.create(this,R.raw.chay_cheetah);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (chayDone && chiryaDone && choozaDone && cheetaDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }

    }

    /**
     * Same steps as appearCheeta, for chirya.
     */
    public void appearChirya(final View view){
        busy = true;
        chiryaDone = true;
        currentView = (ImageView) findViewById(R.id.cheeta);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.chooza);
        currentView.animate().alpha(1f);
        cancelAnimation();
        ImageView cloudView = (ImageView) findViewById(R.id.chiryaCloud);
        cloudView.animate().alpha(1f).setDuration(400);
        currentView = (ImageView) findViewById(R.id.chirya);
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1,40);
        animation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(animation);
        player = MediaPlayer.create(this,R.raw.chay_chirya);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (chayDone && chiryaDone && choozaDone && cheetaDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearCheeta, for chooza.
     */
    public void appearChooza(final View view){
        busy = true;
        choozaDone = true;
        currentView = (ImageView) findViewById(R.id.cheeta);
        currentView.animate().alpha(1f);
        currentView = (ImageView) findViewById(R.id.chirya);
        currentView.animate().alpha(1f);
        cancelAnimation();
        ImageView cloudView = (ImageView) findViewById(R.id.choozaCloud);
        cloudView.animate().alpha(1f).setDuration(400);
        currentView = (ImageView) findViewById(R.id.chooza);
        animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1,40);
        animation.setInterpolator(interpolator);
        currentView.animate().alpha(1f);
        currentView.startAnimation(animation);
        player = MediaPlayer.create(this,R.raw.chay_chooza);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (chayDone && chiryaDone && choozaDone && cheetaDone){
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            busy = false;
            fadeOut();
        }
    }

    public void goToIndex(View view){
        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP reuses an index screen already in the task and drops those above; finish makes
        // onPause see isFinishing true.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        finish();
    }

    public void goToWritingActivityChay(View view){
        busy = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // "chay" is what sets this request apart from the other pages' writing intents.
        writingIntent.putExtra("activity", "chay");
        startActivity(writingIntent);
        finish();
    }

    void bindMusic(){
        Intent intent = new Intent(this, MusicService.class);
        // Starts the service if it is not running.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusic(){
        // Second call is a no-op.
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
        setContentView(R.layout.activity_page_chay);
        hideSystemUi();
        // The service is bound and started, so both unbind and stopService in onDestroy are needed
        // for it to stop.
        bindMusic();
        Intent musicServiceIntent = new Intent();
        musicServiceIntent.setClass(this,MusicService.class);
        startService(musicServiceIntent);
        speaker = new SpeechHelper(this);
        speaker.setCallback(new ChayPlaybackCallback(this));
        speaker.start();
        // 23000 ms with a 1000 ms tick interval, about 23 ticks.
        CountDownTimer timer = new ChayCountdownTimer(this,23000,1000);
        timer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Always non-null here, since onCreate creates it.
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
        // No PowerManager counts as screen off, so the music pauses. Example: screen on and
        // finishing skips the pause; screen off pauses even while finishing.
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        // Music continues when the next screen finishes this one. A screen-off or leaving without
        // finishing (Home) pauses it.
        if (!isScreenOn || !isFinishing()){
            if (musicService != null){
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on each return, since the bars may have reappeared.
        hideSystemUi();
        // Does nothing until musicService has been set.
        if (musicService != null){
            musicService.resume();
        }
    }
}
