/*
 * Shows a page with three tap handlers. Each handler halts the running fade, reveals or bounces
 * pictures, plays a clip and marks one of three shown flags. Once all three flags are set, the
 * blinking moves to the arrow. A countdown timer, a SpeechHelper and a MusicService that is both
 * bound and started run alongside. Fades are single 500 ms ObjectAnimators whose listeners may
 * chain further fades. Leaving goes to the index or the writing page and finishes this one.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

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

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageZwad extends AppCompatActivity {

    /**
     * Null until the connection callback delivers it, and again after disconnection.
     */
    MusicService musicService;
    /**
     * Counter shared with the fade listeners. Blinking the arrow restarts it at -2.
     */
    int cycleCount=0;
    /**
     * skipLoop is set by every tap before stopping the fade. zayafatShown is set by appearZwad,
     * zaeefShown by appearZayafat and zwadShown by appearZaeef.
     */
    boolean skipLoop =false, zayafatShown = false, zaeefShown = false, zwadShown = false;


    SpeechHelper screenWatcher;
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * A single listener instance is attached to every clip player the tap handlers create.
     */
    MediaPlayer.OnCompletionListener completionListener = new ZwadCompletionListener(this);
    /**
     * Holds only the latest fade, because fadeIn and fadeOut each overwrite it, so stopAnimation
     * cancels only that one.
     */
    ObjectAnimator fadeAnimator;


    private ServiceConnection musicConnection = new ZwadServiceConnection(this);
    /**
     * Tracks whether bindService has been called, so unbindMusic only unbinds when binding was
     * requested.
     */
    private boolean isBound = false;

    void bindMusic(){
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. musicService arrives later
        // through the connection callback, not during this call.
        bindService(intent, musicConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusic(){
        // Unbinding a connection that is not registered throws IllegalArgumentException, so the
        // flag prevents a second unbind.
        if(isBound) {
            unbindService(musicConnection);
            isBound = false;
        }
    }

    final void stopAnimation(){
        if(fadeAnimator!=null){
            // Animator.cancel() also delivers onAnimationEnd to the listeners. The tap handlers
            // set skipLoop before calling this.
            fadeAnimator.cancel();
            fadeAnimator =null;
        }
    }


    final void fadeIn(){
        // With an explicit start value, each run jumps to 0.2 alpha and rises to 1 over 500 ms,
        // whatever the current alpha.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage,"alpha",0.2f, 1).setDuration(500);
        fadeAnimator.addListener(new ZwadFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut(){
        // Each run starts at full opacity and drops to 0.2 over 500 ms. Listeners added here
        // decide whether to continue.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage,"alpha",1, 0.2f).setDuration(500);
        fadeAnimator.addListener(new ZwadFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi(){
        // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly.
        // It is reapplied in onResume.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Tap handler: sets zwadShown, restores zayafat to full opacity, stops the running fade, fades
     * zaeefcloud in over 400 ms and plays zuad_zaeef.
     */
    public void appearZaeef(View view) {

        skipLoop = true;
        zwadShown = true;

        currentImage = (ImageView) findViewById(R.id.zayafat);
        currentImage.animate().alpha(1);

        stopAnimation();

        ImageView zaeef = (ImageView) findViewById(R.id.zaeefcloud);
        zaeef.animate().alpha(1).setDuration(400);

        currentImage.animate().alpha(1);
        // Each tap creates a new player in the same field. An earlier player is still released by
        // the shared listener when its own clip completes.
        mediaPlayer = MediaPlayer.create(this, R.raw.zuad_zaeef);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        //////once all three parts have been shown, start blinking the arrow
        if(zayafatShown && zaeefShown && zwadShown){

            currentImage = (ImageView)findViewById(R.id.arrow);
            // skipLoop, set above to halt the current fade, is cleared so the arrow's fade can
            // run, with its counter starting at -2.
            cycleCount = -2;
            skipLoop = false;
            fadeOut();
        }
    }

    /**
     * Tap handler: sets zaeefShown, restores zaeef to full opacity, stops the running fade, fades
     * zayafatcloud in over 400 ms and plays zuad_ziafat.
     */
    public void appearZayafat(View view) {

        skipLoop = true;
        zaeefShown = true;

        currentImage = (ImageView) findViewById(R.id.zaeef);
        currentImage.animate().alpha(1);

        stopAnimation();

        ImageView zaeef = (ImageView) findViewById(R.id.zayafatcloud);
        zaeef.animate().alpha(1).setDuration(400);

        currentImage.animate().alpha(1);
        mediaPlayer = MediaPlayer.create(this, R.raw.zuad_ziafat);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        //////once all three parts have been shown, start blinking the arrow
        if(zayafatShown && zaeefShown && zwadShown){

            currentImage = (ImageView)findViewById(R.id.arrow);
            cycleCount = -2;
            skipLoop = false;
            fadeOut();
        }
    }

    /**
     * Tap handler: sets zayafatShown, restores the other two pictures, bounces the zuad image and
     * plays the zuad clip.
     */
    public void appearZwad(View view) {
        // currentImage is still null if no fade target has been chosen yet.
        if (currentImage != null) currentImage.animate().alpha(1); //resetting animation

        skipLoop = true;
        zayafatShown = true;

        ImageView ziafat = (ImageView) findViewById(R.id.zayafat);
        ImageView zaeef = (ImageView) findViewById(R.id.zaeef);
        ziafat.animate().alpha(1);
        zaeef.animate().alpha(1);

        stopAnimation();

        currentImage = (ImageView) findViewById(R.id.zuad);
        // A new Animation and interpolator are built on each tap, so repeated taps restart the
        // bounce.
        bounceAnimation = AnimationUtils.loadAnimation(this,R.anim.bounce);
        bounceInterpolator=new DampedOscillationInterpolator(0.1,40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(this, R.raw.zuad);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        //////once all three parts have been shown, start blinking the arrow
        if(zayafatShown && zaeefShown && zwadShown){
            currentImage = (ImageView)findViewById(R.id.arrow);
            cycleCount = -2;
            skipLoop = false;
            fadeOut();
        }
    }


    /**
     * CLEAR_TOP removes activities above an existing index instance. finish() then closes this
     * page, which stops the music service in onDestroy.
     */
    public void goToIndex(View v){
        Intent indexingActivity = new Intent(this, IndexingPageUrduStepOne.class);
        indexingActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingActivity);
        finish();
    }

    public void goToWritingActivityZwad(View v){
        // Set before leaving, like the tap handlers, so the fade listeners see the stop flag.
        skipLoop = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "zwad");
        startActivity(writingIntent);
        finish();
    }

    /**
     * Assigned only in goToWritingActivityZwad.
     */
    Intent writingIntent;


    @Override
    public void onBackPressed() {
        // After the page finishes, onDestroy stops the speech helper and the music service.
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_zwad);
        hideSystemUi();
        // Binding comes first; musicService stays null until the asynchronous connection callback
        // runs.
        bindMusic();

        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        // A started service keeps running regardless of binding until stopService in onDestroy.
        startService(intent);

        screenWatcher = new SpeechHelper(this);
        screenWatcher.setCallback(new ZwadMusicController(this));
        // The callback is set before start, so playback events from the start onward reach the
        // controller.
        screenWatcher.start();

        // 18 s countdown with 1 s ticks.
        new ZwadCountdownTimer(this, 18000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each resource started in onCreate is released here: the speech helper, the binding and
        // the started service.
        screenWatcher.stop();
        unbindMusic();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        // A service that was both bound and started is destroyed only after it is both unbound and
        // stopped, hence both calls.
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isScreenOn = (pm!=null) ? pm.isScreenOn() : true;
        // Music pauses when the screen is off, PowerManager is missing, or the page is left
        // without finishing (Home). Finishing it to open the next page keeps it playing.
        if (pm==null || !isScreenOn || !isFinishing()) {
            if(musicService!=null)
                musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // This may still be null on the first resume right after onCreate, since binding has not
        // completed yet.
        if(musicService!=null)
            musicService.resume();
    }
}
