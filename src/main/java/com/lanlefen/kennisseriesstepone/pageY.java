/*
 * Runs the letter Y page. Background music comes from MusicService, which the page both binds and
 * starts. Tapping the letter or one of three pictures plays that sound and bounces the view, and a
 * picture tap also reveals its cloud. Each tap restores the other views to full opacity and
 * cancels the current fade, because fadeIn and fadeOut animate whatever currentImage holds and
 * only one fadeAnimator is kept. The four done flags unlock the arrow, which dims through fadeOut
 * once all are set. onPause and onResume pause and resume the music, and onDestroy stops the idle
 * monitor, unbinds and stops the service.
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

public class pageY extends AppCompatActivity  {
    /**
     * Set by their tap handlers and never cleared here; all four true, in any order, unlocks the
     * arrow.
     */
    boolean sayDone = false;
    boolean yolkDone = false;
    boolean yogurtDone = false;
    boolean yoyoDone = false;
    /**
     * Set to -2 at the arrow unlock; no other code here writes it.
     */
    int step = 0;
    /**
     * True after any tap or navigation; only the arrow unlock clears it.
     */
    boolean busy = false;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer player  ;
    /**
     * Handlers reassign this several times; the view it holds when a fade starts is the one
     * animated.
     */
    ImageView currentImage ;
    /**
     * Only the latest fade is kept, so cancelFade can stop just that one.
     */
    ObjectAnimator fadeAnimator ;
    PageVisibility idleMonitor ;
    MediaPlayer.OnCompletionListener completionListener = new PageYCompletionListener(this);

    MusicService musicService;
    /**
     * Guards unbindService, which throws for a connection that is not bound.
     */
    private boolean bound = false;

    private ServiceConnection serviceConnection = new PageServiceConnection(this);

    /**
     * Reapplied in onResume since the system can clear these flags while the page is away.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }
    final void cancelFade() {
        if (fadeAnimator != null) {
            // Android delivers onAnimationEnd after a cancel, so the fade listener also runs here.
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    final void fadeIn() {
        // Fades from 0.2 to full over 500 ms on the view currentImage holds now, with a new
        // listener per animator.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageYFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageYFadeOutListener(this));
        fadeAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Finishing here means onPause sees isFinishing and, with the screen on, leaves the music
        // playing.
        finish();
    }
    void bindMusic() {
        // Bind to MusicService
        Intent serviceIntent = new Intent(this, MusicService.class);
        // The connection arrives later, so musicService stays null until then and every use checks
        // it.
        bindService(serviceIntent,serviceConnection,BIND_AUTO_CREATE);
        bound = true;
    }
    void unbindMusic() {
        // Unbind from service
        if(bound)
        {
            unbindService(serviceConnection);
            bound=false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_y);
        hideSystemUi();
        bindMusic();
        // Start Music service to play
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // Started as well as bound, so the service keeps running until stopService, whatever the
        // bindings.
        startService(serviceIntent);
        // set up the visibility monitor
        idleMonitor = new PageVisibility(this);
        idleMonitor.setCallback(new PageYIdleListener(this));
        idleMonitor.start();

        // start the 23-second countdown timer
        new PageCountdownTimer(this,23000,1000).start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind precedes stopService; a started and bound service ends only when it is stopped
        // and no bindings are left.
        idleMonitor.stop();
        unbindMusic();
        // stop the music service
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Music pauses when the screen has gone off or the page is left unfinished (Home), so
        // leaving the page by finishing it keeps it playing. A missing PowerManager counts as
        // screen off.
        boolean isScreenOn;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }else{
            isScreenOn = false;
        }
        // Trace: Back with the screen on gives false || false, so there is no pause; screen off
        // gives true whatever the finish state.
        if(!isScreenOn || !isFinishing())
        {
            if(musicService!=null)
            {
                musicService.pause();
            }
        }
    }
    @Override
    protected  void onResume()
    {
        super.onResume();
        hideSystemUi();
        if(musicService!=null)
        {
            musicService.resume();
        }
    }


    public void sayY(View view) {
        // Restores the last fade target, such as the arrow, before currentImage moves on.
        if (currentImage != null) currentImage.animate().alpha(1f);
        busy = true ;
        sayDone = true ;
        currentImage = findViewById(R.id.yolk);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.yogurt);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.yoyo);
        currentImage.animate().alpha(1f);
        cancelFade();
        currentImage = findViewById(R.id.yalphabet);
        // A new bounce animation and interpolator per tap, with the settings every handler here
        // uses.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // Each tap makes a new player and overwrites the field; older ones are reached only
        // through completionListener.
        player = MediaPlayer.create(this, R.raw.y);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Example: yolk, yogurt and yoyo are tapped, then Y. This fourth tap ends on the arrow,
        // and since the flags stay set, later taps repeat it.
        if ( sayDone && yolkDone && yogurtDone && yoyoDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    /**
     * Picture handler: restores the other two pictures, cancels the fade, bounces the yolk, shows
     * its cloud and plays its word, then runs the shared arrow check.
     */
    public void appearYolk(View view) {
        busy = true ;
        yolkDone = true ;

        currentImage = findViewById(R.id.yogurt);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.yoyo);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView yolkCloud = findViewById(R.id.yolkcloud);
        currentImage = findViewById(R.id.yolk);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // The cloud reaches full opacity in 400 ms and nothing here hides it again.
        yolkCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.yolk);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && yolkDone && yogurtDone && yoyoDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    /**
     * Same flow as appearYolk for the yogurt picture and its cloud.
     */
    public void appearYogurt(View view) {
        busy = true ;
        yogurtDone = true ;
        currentImage = findViewById(R.id.yolk);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.yoyo);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView yogurtCloud = findViewById(R.id.yogurtcloud);
        currentImage = findViewById(R.id.yogurt);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        yogurtCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.yogurt);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && yolkDone && yogurtDone && yoyoDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }
    /**
     * Same flow for the yoyo picture and its cloud.
     */
    public void appearYoyo(View view) {
        busy = true ;
        yoyoDone = true ;
        currentImage = findViewById(R.id.yolk);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.yogurt);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView yoyoCloud = findViewById(R.id.yoyocloud);
        currentImage = findViewById(R.id.yoyo);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        yoyoCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.yoyo);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && yolkDone && yogurtDone && yoyoDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    public void nextToWritingActivityY(View view) {
        busy = true ;
        Intent i = new Intent(this, ExecuteWritingActivity.class);
        i.putExtra("activity_name","y");
        // CLEAR_TOP closes any activities above an existing ExecuteWritingActivity in the task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // finish() makes onPause skip the pause; onDestroy then unbinds and stops the music
        // service.
        finish();

    }

    /**
     * Unlike nextToWritingActivityY, leaves busy unchanged.
     */
    public void goToIndex(View view) {
        Intent i = new Intent(this, IndexingPageStepOne.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }

}
