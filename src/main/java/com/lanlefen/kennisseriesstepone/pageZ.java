/*
 * Runs the letter Z page. It binds and starts MusicService for background music. Each tap on the
 * letter or on the zebra, zoo or zigzag picture plays a sound and bounces the view, and a picture
 * tap also fades in a cloud. A tap first brings the other views back to full opacity and stops the
 * current fade, since only one fadeAnimator is held and fades act on currentImage. Once the letter
 * and all three pictures have been tapped, the arrow is picked and dimmed with fadeOut. Lifecycle
 * methods pause, resume, unbind and stop the music.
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

public class pageZ extends AppCompatActivity  {

    /**
     * Each flag is set by its own tap handler and stays set; the arrow unlock needs all four, in
     * any order.
     */
    boolean sayDone = false;
    boolean zebraDone = false;
    boolean zooDone = false;
    boolean zigZagDone = false;

    int step = 0;
    /**
     * Raised by each tap and by nextToWritingActivityZ, lowered only when the arrow unlock starts
     * its fade.
     */
    boolean busy = false;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer player;
    /**
     * Fade target and scratch variable at once: handlers point it at several views in turn, and
     * fades use the last one.
     */
    ImageView currentImage;
    PageVisibility idleMonitor;

    /**
     * A single listener instance shared by all sound players.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageZSoundCompletionListener(this);
    MusicService musicService;
    /**
     * True between bindMusic and unbindMusic, so onDestroy unbinds once; unbindService throws if
     * not bound.
     */
    private boolean bound = false;

    private ServiceConnection serviceConnection = new PageZServiceConnection(this);
    /**
     * Called again in onResume because these immersive flags can be cleared while the page is in
     * the background.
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
    /**
     * Only the most recent fade is referenced; cancelFade stops and clears it, and a second call
     * does nothing.
     */
    ObjectAnimator fadeAnimator;

    final void cancelFade() {
        if (fadeAnimator != null) {
            // cancel() is followed by onAnimationEnd on the attached listener, so the listener
            // also reacts to a cancel.
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicsPageZFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Dims currentImage from full to 0.2 over 500 ms; currentImage must be set before the
        // call.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicsPageZFadeOutListener(this));
        fadeAnimator.start();
    }

    @Override
    public void onBackPressed() {
        // Back finishes the page, so onPause keeps the music running while the screen is on.
        finish();
    }

    void bindMusic() {
        // Bind to MusicService
        Intent serviceIntent = new Intent(this, MusicService.class);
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
        setContentView(R.layout.activity_page_z);
        hideSystemUi();
        bindMusic();
        // Start Music service to play
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        // The started state keeps MusicService alive until onDestroy calls stopService, even after
        // unbinding.
        startService(serviceIntent);
        // set up the visibility monitor
        idleMonitor = new PageVisibility(this);
        idleMonitor.setCallback(new PageZPlaybackListener(this));
        idleMonitor.start();

        // start the 23-second countdown timer
        new PageZCountdownTimer(this,23000,1000).start();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order: the monitor is stopped, the connection released, then the service asked to stop;
        // it only ends once no binding remains.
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
        boolean isScreenOn;
        // A missing PowerManager counts as screen off. Music pauses when the screen has gone off
        // or the page is left without finishing, as with Home; opening the next page finishes
        // this one and keeps it playing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }else{
            isScreenOn = false;
        }
        // Example: screen off during finish gives true || false, so it still pauses; screen on
        // during finish gives false || false.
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
        // musicService is null until the asynchronous connection lands, so an early resume is
        // skipped.
        if(musicService!=null)
        {
            musicService.resume();
        }
    }

    public void sayZ(View view) {
        // Brings whatever the previous fade targeted, such as the arrow, back to full opacity.
        if (currentImage != null) currentImage.animate().alpha(1f);
        busy = true ;
        sayDone = true ;
        currentImage = findViewById(R.id.zoo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.zebra);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.zigzag1);
        currentImage.animate().alpha(1f);
        cancelFade();
        currentImage = findViewById(R.id.zalphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // A new MediaPlayer per tap; the field keeps only the newest.
        player = MediaPlayer.create(this, R.raw.z);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Example: zebra, zoo and zigzag are tapped, then Z. This fourth distinct tap unlocks the
        // arrow, and later taps unlock it again since no flag is cleared.
        if ( sayDone && zebraDone && zooDone && zigZagDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    /**
     * Zebra handler: restores zoo and zigzag1, cancels the fade, bounces the zebra, shows its
     * cloud, plays its word and runs the shared arrow check.
     */
    public void appearZebra(View view) {
        busy = true ;
        zebraDone = true ;
        currentImage = findViewById(R.id.zoo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.zigzag1);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView zebraCloud = findViewById(R.id.zebracloud);
        currentImage = findViewById(R.id.zebra);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // The cloud fades to full over 400 ms and stays shown.
        zebraCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.zebra);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && zebraDone && zooDone && zigZagDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    /**
     * Like appearZebra, but two zigzag views bounce; only zigzag1 becomes currentImage, so fades
     * never target zigzag2.
     */
    public void appearZigZag(View view) {
        busy = true ;
        zigZagDone = true ;
        currentImage = findViewById(R.id.zoo);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.zebra);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView zigZagCloud = findViewById(R.id.zigzagcloud);
        currentImage = findViewById(R.id.zigzag1);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        ImageView zigZag2 = findViewById(R.id.zigzag2);
        // zigZag2 gets its own animation instance rather than sharing the one started on zigzag1.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        zigZag2.startAnimation(bounceAnimation);
        zigZagCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.zigzag);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && zebraDone && zooDone && zigZagDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    /**
     * Same flow as appearZebra for the zoo picture and its cloud.
     */
    public void appearZoo(View view) {
        busy = true ;
        zooDone = true ;
        currentImage = findViewById(R.id.zebra);
        currentImage.animate().alpha(1f);
        currentImage = findViewById(R.id.zigzag1);
        currentImage.animate().alpha(1f);
        cancelFade();
        ImageView zooCloud = findViewById(R.id.zoocloud);
        currentImage = findViewById(R.id.zoo);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator( 0.1 , 40 );
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        zooCloud.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.zoo);
        player.setVolume(1,1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if ( sayDone && zebraDone && zooDone && zigZagDone ){
            currentImage = findViewById(R.id.arrow);
            step = -2 ;
            busy = false ;
            fadeOut();
        }
    }

    public void nextToWritingActivityZ(View view) {
        busy = true ;
        Intent i = new Intent(this, ExecuteWritingActivity.class);
        i.putExtra("activity_name","z");
        // CLEAR_TOP closes any activities sitting above an existing ExecuteWritingActivity in this
        // task.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        // Finishing lets onPause leave the music alone; onDestroy then unbinds and stops the
        // service.
        finish();
    }

    /**
     * Returns to the index page; busy is not touched.
     */
    public void goToIndex(View view) {
        Intent i = new Intent(this, IndexingPageStepOne.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }


}
