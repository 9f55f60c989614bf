/*
 * Runs the Laam letter page. Tapping the letter or one of the pictures latto, lamp and lemon
 * bounces that view and plays a spoken clip, and after all four have been tapped an arrow starts
 * pulsing. Music comes from MusicService, which the activity starts and binds, and it pauses while
 * the SpeechHelper demo speaks. currentImage is the shared target: tap handlers set it, and the
 * 500 ms fade pair and the 23-second timer pulse whatever it holds at that moment. Leaving goes
 * through finish(), to the index or to the writing activity, and onDestroy tears down the timer,
 * animator, player and service.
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

public class PageLaam extends AppCompatActivity {
    /**
     * Listeners are detached before cancel() because cancelling an Animator also fires
     * onAnimationEnd, which would start the next fade. Clearing the field lets this be called any
     * number of times.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }
    /**
     * Guards unbindMusic so unbindService is called only after a bind and only once.
     */
    private boolean bound = false;
    MusicService musicService;
        int pendingState = 0;
    /**
     * Keeps musicService filled only while connected. It is null before the bind completes and
     * after a disconnect, which is why the demo listener, onPause and onResume all check it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast expects MusicService's own MusicBinder.
            musicService = ((MusicService.MusicBinder) service).getService();
            // Start or resume music when the service is connected
            // Ensure music is started only when the activity is in the right state
            if (musicService != null && PageLaam.this.hasWindowFocus()) {
                musicService.resume(); // Play music if the activity is focused
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            musicService = null;
        }
    };
    /**
     * The view the pulse animates; tap handlers reassign it several times and leave it on the
     * tapped view, or on the arrow when all four items are done.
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
     * One flag per item, set on the first tap and never cleared, so after all four are set each
     * further tap restarts the arrow pulse.
     */
    boolean laamDone = false;
    boolean lattoDone = false;
    boolean lemonDone = false;
    boolean lampDone = false;
    boolean busy = false;

    /**
     * Together with fadeOut, forms a loop through onAnimationEnd: alpha 0.2 to 1.0 in 500 ms, then
     * 1.0 to 0.2, so one full pulse takes 1 second. The animator keeps the view it was built with,
     * so reassigning currentImage does not redirect a pulse already running.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageLaam.this.fadeOut();
            }
        });
        this.fadeAnimator.start();
    }
    /**
     * Opposite half of the loop; entering here starts the pulse by dimming from full opacity.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageLaam.this.fadeIn();
            }
        });
        this.fadeAnimator.start();
    }

    /** Hides the system UI for an immersive full-screen experience. */
    private void hideSystemUi() {
        // Also called from onResume, so the full-screen flags are set again whenever the page
        // returns.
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
     * Runs when a word clip ends. It releases the player that finished, then replays the demo,
     * whose listener pauses the music during speech and resumes it afterwards.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener(){
                  public void onCompletion(MediaPlayer arg0){
                      arg0.release();
                      soundPlayer.playDemo();
                  }
              };
    /**
     * Handles a tap on the letter. It resets the previous currentImage and all three pictures to
     * alpha 1, removing any 0.2 left by a pulse. It then stops the pulse, bounces the letter and
     * plays the laam clip. No cloud is faded in for the letter.
     */
    public void appearLaam(View view) {
        if (currentImage != null) currentImage.animate().alpha(1.0f);
        busy = true;
        laamDone = true;
        currentImage = (ImageView) findViewById(R.id.lamp);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.latto);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.lemon);
        currentImage.animate().alpha(1.0f);
        // Stops the current pulse before currentImage is pointed at the letter.
        cancelFadeAnimation();
        currentImage = (ImageView) findViewById(R.id.laam);
        // A new bounce Animation and interpolator are made on each tap, so a repeated tap restarts
        // the bounce from the start.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.startAnimation(bounceAnimation);
// A new player is created for each tap.
mediaPlayer =  MediaPlayer.create(this, R.raw.laam);
mediaPlayer.start();
// Checked on every tap. Example: after latto, lamp and lemon, tapping the letter sets the fourth
// flag, so currentImage becomes the arrow and fadeOut starts its pulse while the letter's clip
// still plays.
mediaPlayer.setOnCompletionListener(completionListener);      if(laamDone && lattoDone && lemonDone && lampDone) {
    currentImage = (ImageView) findViewById(R.id.arrow);
    pendingState = -2;    //implies clicking done
    busy = false;
    fadeOut();
}
    }
    /**
     * Handles a tap on the latto picture. The lamp and lemon pictures return to full opacity, the
     * pulse stops, the latto cloud fades in over 400 ms, and the picture bounces while its clip
     * plays.
     */
    public void appearLatto(View view) {
        busy = true;
        lattoDone = true;
        currentImage = (ImageView) findViewById(R.id.lamp);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.lemon);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.lattocloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.latto);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer =  MediaPlayer.create(this, R.raw.laam_lattu);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(laamDone && lattoDone && lemonDone && lampDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }    }

    /**
     * Same steps as appearLatto for the lamp picture, its cloud and its clip.
     */
    public void appearLamp(View view) {
        busy = true;
        lampDone = true;
        currentImage = (ImageView) findViewById(R.id.latto);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.lemon);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.lampcloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.lamp);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer =  MediaPlayer.create(this, R.raw.laam_lamp);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(laamDone && lattoDone && lemonDone && lampDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }    }


    /**
     * Same steps as appearLatto for the lemon picture. Here the player is created before the
     * bounce starts and started after it.
     */
    public void appearLemon(View view) {
        busy = true;
        lemonDone = true;
        currentImage = (ImageView) findViewById(R.id.lamp);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.latto);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.lemoncloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.lemon);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        mediaPlayer =  MediaPlayer.create(this, R.raw.laam_leemu);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(laamDone && lattoDone && lemonDone && lampDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }
    }

    // Intent for IndexingPageUrduStepOne
    public void goToIndex(View v) {
        // CLEAR_TOP reuses an index activity already in the task and closes those above it;
        // finish() removes this page too.
        Intent myIndex = new Intent(PageLaam.this,
                IndexingPageUrduStepOne.class);
        myIndex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIndex);
        finish();
    }

    /**
     * Binds and starts the music service before the demo plays. The bind completes asynchronously,
     * so a demo that starts first finds musicService null and skips the pause.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_laam);
        hideSystemUi();
        bindMusic();
        Intent svc = new Intent();
        svc.setClass(PageLaam.this, MusicService.class);
        // The service is started as well as bound, which is why onDestroy both unbinds it and
        // stops it.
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
        // Plays the spoken introduction on entry; completionListener plays it again after each
        // word clip.
        soundPlayer.playDemo();
        // A single 23-second countdown with an empty tick. On finishing, it begins the pulse on
        // whatever view currentImage holds then, usually the last tapped item or the arrow.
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
     * Opens the writing exercise with "laam" under the "activity" key and finishes this page.
     */
    public void goToWritingActivityLaam(View view) {
        busy = true;
        writingIntent = new Intent(PageLaam.this,
                ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "laam");
        startActivity(writingIntent);
        finish();
    }

    // BindMusicService
    void bindMusic() {
        // BIND_AUTO_CREATE creates the service if needed. bound is set immediately, before
        // onServiceConnected, so unbindMusic can undo the bind even if no connection ever arrives.
        bindService(new Intent(PageLaam.this, MusicService.class),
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
     * Stops speech, cancels the timer so it cannot start a pulse after teardown, stops the pulse
     * loop, releases the player, then unbinds and stops the music service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPlayer.stop();
        if (pulseTimer != null) pulseTimer.cancel();
        cancelFadeAnimation();
        if (mediaPlayer != null) mediaPlayer.release();
        unbindMusic();
        Intent svc = new Intent();
        svc.setClass(PageLaam.this, MusicService.class);
        stopService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Check if the screen is off or the app is minimized (page left without finishing)
        PowerManager pwm = (PowerManager) getSystemService(POWER_SERVICE);
        // A missing PowerManager is treated as screen off. With the test below, music pauses when
        // the screen is off, or when the page is paused without finishing. It keeps playing only
        // when the screen is on and the page is finishing.
        boolean isScreenOn = (pwm != null && pwm.isScreenOn());

        // Leaving for the next screen finishes this one and does not pause the music.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
            musicService.pause(); // Pause music if screen is off or app minimized
        }
    }

    /**
     * Pairs with onPause. Before the bind completes, musicService is null and onServiceConnected
     * starts the music once the window has focus.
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
     * The explicit finish() after the default back handling closes the page, so onDestroy stops
     * the music service.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
