/*
 * Runs the Meem letter page. The letter and three pictures (machli, murgh, magarmach) each bounce
 * and play a spoken clip when tapped. After all four are tapped, an arrow pulses between alpha 0.2
 * and 1.0. Music comes from MusicService, which the activity starts and binds, and it pauses while
 * the SpeechHelper demo speaks. currentImage is shared between the tap handlers, which set it, and
 * the fade loop and 23-second timer, which pulse it. The page exits with finish() to the index or
 * to the writing activity.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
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

public class PageMeem extends AppCompatActivity {
    /**
     * Listeners are removed first because cancel() on an Animator also sends onAnimationEnd, which
     * would start the next fade and keep the loop going. Setting the field to null makes repeat
     * calls do nothing.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }
    /**
     * Set by bindMusic and cleared by unbindMusic, so each bind is undone at most once.
     */
    private boolean bound = false;
        int pendingState = 0;
    /**
     * musicService is non-null only between onServiceConnected and onServiceDisconnected, so every
     * caller tests it for null first.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Only MusicService's own MusicBinder is accepted by this cast.
            musicService = ((MusicService.MusicBinder) service).getService();
            // Start or resume music when the service is connected
            // Ensure music is started only when the activity is in the right state
            if (musicService != null && PageMeem.this.hasWindowFocus()) {
                musicService.resume(); // Play music if the activity is focused
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            musicService = null;
        }
    };
    MusicService musicService;
    /**
     * Target of the pulse. Tap handlers reassign it as they reset opacity and finish on the tapped
     * view, or on the arrow once every item is done.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator interpolator;
    MediaPlayer mediaPlayer;
    Intent writingIntent;
    SpeechHelper soundPlayer;
    ObjectAnimator fadeAnimator;
    CountDownTimer pulseTimer;
    /**
     * One flag per item; flags are set on the first tap and never reset, so after all four are set
     * each further tap restarts the arrow pulse.
     */
    boolean meemDone = false;
    boolean machliDone = false;
    boolean murghDone = false;
    boolean magarMachDone = false;
    boolean busy = false;

    /**
     * fadeIn and fadeOut chain through onAnimationEnd: 0.2 to 1.0 over 500 ms, then back, for a
     * 1-second pulse that runs until cancelFadeAnimation. The view is fixed when the animator is
     * built, so reassigning currentImage later leaves a running pulse where it was.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageMeem.this.fadeOut();
            }
        });
        this.fadeAnimator.start();
    }
    /**
     * Other half of the loop; starting here begins by dimming from full opacity.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageMeem.this.fadeIn();
            }
        });
        this.fadeAnimator.start();
    }

    /** Hides the system UI for an immersive full-screen experience. */
    private void hideSystemUi() {
        // Repeated in onResume, so the full-screen flags are set again when the page returns to
        // the foreground.
        getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
    /**
     * When a word clip ends, the demo plays again, and its listener pauses the music until the
     * demo finishes.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener(){
                  public void onCompletion(MediaPlayer arg0){
                      soundPlayer.playDemo();
                  }
              };
    /**
     * Handles a tap on the letter. It restores alpha 1 on the previous currentImage and all three
     * pictures, clearing any 0.2 left by a pulse. It then stops the pulse, bounces the letter and
     * plays the meem clip, with no cloud.
     */
    public void appearMeem(View view) {
        if (currentImage != null) currentImage.animate().alpha(1.0f);
        busy = true;
        meemDone = true;
        currentImage = (ImageView) findViewById(R.id.murgh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.magarmach);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.machli);
        currentImage.animate().alpha(1.0f);
        // Stops the running pulse before currentImage is pointed at the letter.
        cancelFadeAnimation();
        currentImage = (ImageView) findViewById(R.id.meem);
        // A new Animation and interpolator are built on each tap, so every bounce begins from the
        // start.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.startAnimation(bounceAnimation);
// The old player is released before the next is created, so at most one word clip plays and a fast
// second tap stops the first.
if (mediaPlayer != null) mediaPlayer.release();
mediaPlayer =  MediaPlayer.create(this, R.raw.meem);
mediaPlayer.start();
// Checked on every tap. Example: after machli, murgh and magarmach, tapping the letter completes
// the set, so currentImage becomes the arrow and fadeOut starts its pulse while the clip plays.
mediaPlayer.setOnCompletionListener(completionListener);      if(meemDone && machliDone && murghDone && magarMachDone) {
    currentImage = (ImageView) findViewById(R.id.arrow);
    pendingState = -2;    //implies clicking done
    busy = false;
    fadeOut();
}
    }
    /**
     * Handles a tap on the machli picture. The murgh and magarmach pictures return to alpha 1, the
     * pulse stops, the machli cloud fades in over 400 ms, and the picture bounces while its clip
     * plays.
     */
    public void appearMachli(View view) {
        busy = true;
        machliDone = true;
        currentImage = (ImageView) findViewById(R.id.murgh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.magarmach);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.machliCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.machli);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.meem_machli);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(meemDone && machliDone && murghDone && magarMachDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }    }

    /**
     * Same steps as appearMachli for the murgh picture, its cloud and its clip.
     */
    public void appearMurgh(View view) {
        busy = true;
        murghDone = true;
        currentImage = (ImageView) findViewById(R.id.magarmach);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.machli);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.murghCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.murgh);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.meem_murgh);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(meemDone && machliDone && murghDone && magarMachDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }

    }


    /**
     * Same steps as appearMachli for the magarmach picture, its cloud and its clip.
     */
    public void appearMagarMach(View view) {
        busy = true;
        magarMachDone = true;
        currentImage = (ImageView) findViewById(R.id.murgh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.machli);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.magarmachCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.magarmach);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.meem_magarmach);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(meemDone && machliDone && murghDone && magarMachDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }

    }

    // Intent for IndexingPageUrduStepOne
    public void goToIndex(View v) {
        // CLEAR_TOP brings an index activity already in the task forward and closes those above
        // it; finish() then drops this page.
        Intent myIndex = new Intent(PageMeem.this,
                IndexingPageUrduStepOne.class);
        myIndex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIndex);
        finish();
    }

    /**
     * The service is bound and started before the demo plays. The bind completes asynchronously,
     * so the listener's null checks cover a demo that starts before musicService is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_meem);
        hideSystemUi();
        bindMusic();
        Intent svc = new Intent();
        svc.setClass(PageMeem.this, MusicService.class);
        // The service is started as well as bound, and onDestroy both unbinds and stops it.
        startService(svc);
        soundPlayer = new SpeechHelper(this);
        soundPlayer.setDemoListener(new SpeechHelper.DemoListener() {
            @Override
            public void onDemoStart() {
                if (musicService != null) musicService.pause();
            }

            @Override
            public void onDemoEnd() {
                if (musicService != null) musicService.resume();
            }
        });
        // Plays the spoken introduction on entry; completionListener replays it after each clip.
        soundPlayer.playDemo();
        // A one-shot 23-second timer with an empty tick. At its end, it restarts the pulse on
        // whatever view currentImage holds, usually the last tapped item or the arrow.
        pulseTimer = new CountDownTimer(23000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                cancelFadeAnimation();
                    fadeIn();

            }
        }.start();
    }

    /**
     * Opens the writing exercise with "meem" under the "activity" key and finishes this page.
     */
    public void goToWritingActivityMeem(View view) {
        busy = true;
        writingIntent = new Intent(PageMeem.this,
                ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "meem");
        startActivity(writingIntent);
        finish();
    }

    // BindMusicService
    void bindMusic() {
        // BIND_AUTO_CREATE creates the service if needed. bound is set before the connection
        // arrives, so unbindMusic can undo a bind that never connects.
        bindService(new Intent(PageMeem.this, MusicService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    // UnbindMusicService
    void unbindMusic() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Stops speech, cancels the timer so it cannot start a pulse after teardown, and stops the
     * pulse loop. It releases and clears the player, then unbinds and stops the music service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPlayer.stop();
        if (pulseTimer != null) pulseTimer.cancel();
        cancelFadeAnimation();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unbindMusic();
        Intent svc = new Intent();
        svc.setClass(PageMeem.this, MusicService.class);
        stopService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Check if the screen is off or the app is minimized (page left without finishing)
        PowerManager pwm = (PowerManager) getSystemService(POWER_SERVICE);
        // A null PowerManager counts as screen off. Music then pauses when the screen is off, or
        // when the page is paused without finishing, and plays on only when the screen is on and
        // the page is finishing.
        boolean isScreenOn = (pwm != null && pwm.isScreenOn());

        // Going to the next screen finishes this one and keeps the music running.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
            musicService.pause(); // Pause music if screen is off or app minimized
        }
    }

    /**
     * Pairs with onPause. If the bind is still pending, onServiceConnected starts the music once
     * the window has focus.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        if (musicService != null) {
            musicService.resume(); // Resume music when activity is resumed
        }
    }


    /**
     * finish() after the default back handling closes the page, and onDestroy then stops the music
     * service.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
