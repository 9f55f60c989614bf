/*
 * Runs one letter page of the Urdu step-one lessons. Tapping the letter or one of its three
 * picture words bounces that view and plays its spoken clip, and once all four have been tapped an
 * arrow view starts pulsing. Background music comes from MusicService, which the activity both
 * starts and binds, and the SpeechHelper demo pauses that music while it speaks. currentImage is
 * shared state: each tap handler points it at the tapped view, and the fadeIn/fadeOut loop and the
 * 23-second timer pulse whichever view it holds. The page leaves through finish() to either the
 * index page or the writing activity.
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

public class PageKhay extends AppCompatActivity {
    /**
     * Stops the alpha pulse loop. Listeners are removed before cancel() because Animator.cancel()
     * also delivers onAnimationEnd, which would otherwise start the opposite fade and keep the
     * loop running. Nulling the field makes a second call do nothing, so tap handlers, the timer
     * and onDestroy can all call it freely.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.removeAllListeners();
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Set in bindMusic and cleared in unbindMusic, so unbindService runs at most once for each
     * bind.
     */
    private boolean bound = false;

        int pendingState = 0;
    /**
     * Fills musicService when the bind completes and clears it on disconnect. Because musicService
     * is null before the connection and after a disconnect, every user of it checks for null
     * first.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The binder is cast to MusicService.MusicBinder, so this connection only works with
            // the binder that MusicService itself returns.
            musicService = ((MusicService.MusicBinder) service).getService();
            // Start or resume music when the service is connected
            // Ensure music is started only when the activity is in the right state
            if (musicService != null && PageKhay.this.hasWindowFocus()) {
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
     * The view the pulse animates. Tap handlers overwrite it several times while restoring
     * opacity, and leave it on the tapped view, or on the arrow once all four items are done.
     */
    ImageView currentImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator interpolator;
    MediaPlayer mediaPlayer;
    Intent writingIntent;
    SpeechHelper soundPlayer;
    ObjectAnimator fadeAnimator;
    private CountDownTimer pulseTimer;
    /**
     * One flag per tappable item. Each flag only goes from false to true, so once all four are
     * set, every later tap starts the arrow pulse again.
     */
    boolean khayDone = false;
    boolean kharboozaDone = false;
    boolean khaimaDone = false;
    boolean khargoshDone = false;
    boolean busy = false;

    /**
     * fadeIn and fadeOut call each other from onAnimationEnd, which gives an endless ping-pong:
     * alpha goes from 0.2 to 1.0 in 500 ms, then back to 0.2, so one full pulse takes 1 second.
     * Each call replaces fadeAnimator, so cancelFadeAnimation only has to stop the latest
     * animator. The target view is fixed when the animator is built, so reassigning currentImage
     * later does not move a pulse that is already running.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageKhay.this.fadeOut();
            }
        });
        this.fadeAnimator.start();
    }
    /**
     * Mirror of fadeIn. Starting the loop here begins the pulse by dimming from full opacity
     * instead of brightening.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                PageKhay.this.fadeIn();
            }
        });
        this.fadeAnimator.start();
    }

    /** Hides the system UI for an immersive full-screen experience. */
    private void hideSystemUi() {
        // Reapplied in onResume, so the full-screen flags are set again each time the page comes
        // back to the foreground.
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
     * When a word clip ends, the demo plays again. Through the demo listener set in onCreate, the
     * music pauses while the demo speaks and resumes when it ends.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener(){
                  public void onCompletion(MediaPlayer arg0){
                      soundPlayer.playDemo();
                  }
              };
    /**
     * Handles a tap on the letter itself. It first sets the previous currentImage and the three
     * pictures back to alpha 1, which undoes the 0.2 that a pulse may have left. It then stops the
     * pulse, bounces the letter and plays its clip. Unlike the picture handlers, it fades in no
     * cloud.
     */
    public void appearKhay(View view) {
        if (currentImage != null) currentImage.animate().alpha(1.0f);
        busy = true;
        khayDone = true;
        currentImage = (ImageView) findViewById(R.id.khargosh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.Kharbooza);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.Khaima);
        currentImage.animate().alpha(1.0f);
        // Stops any running pulse before currentImage is pointed at the view to bounce.
        cancelFadeAnimation();
        currentImage = (ImageView) findViewById(R.id.khay);
        // A new Animation and interpolator are built on every tap, so each bounce starts from the
        // beginning.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.startAnimation(bounceAnimation);
// The previous player is released before a new one is created, so only one word clip plays at a
// time and a quick second tap cuts off the first clip.
if (mediaPlayer != null) mediaPlayer.release();
mediaPlayer =  MediaPlayer.create(this, R.raw.khay);
mediaPlayer.start();
// The completion check runs on every tap. Example: tapping khay, Kharbooza, Khaima and khargosh in
// any order sets the fourth flag on the last tap. That tap moves currentImage to the arrow and
// starts the pulse with fadeOut, while its own word clip keeps playing.
mediaPlayer.setOnCompletionListener(completionListener);      if(khayDone && kharboozaDone && khaimaDone && khargoshDone) {
    currentImage = (ImageView) findViewById(R.id.arrow);
    pendingState = -2;    //implies clicking done
    busy = false;
    fadeOut();
}
    }
    /**
     * Handles a tap on a picture word. The other two pictures go back to full opacity, the pulse
     * stops, this picture's cloud fades in over 400 ms, and the picture bounces while its clip
     * plays. The letter view is not among the views reset here.
     */
    public void appearKharbooza(View view) {
        busy = true;
        kharboozaDone = true;
        currentImage = (ImageView) findViewById(R.id.khargosh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.Khaima);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.kharboozaCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.Kharbooza);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.khay_kharbooza);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(khayDone && kharboozaDone && khaimaDone && khargoshDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }    }


    /**
     * Same sequence as appearKharbooza, using the Khaima picture, its cloud and its clip.
     */
    public void appearKhaima(View view) {
        busy = true;
        khaimaDone = true;
        currentImage = (ImageView) findViewById(R.id.khargosh);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.Kharbooza);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.khaimaCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.Khaima);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.khay_khaima);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(khayDone && kharboozaDone && khaimaDone && khargoshDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearKharbooza, using the khargosh picture, its cloud and its clip.
     */
    public void appearKhargosh(View view) {
        busy = true;
        khargoshDone = true;
        currentImage = (ImageView) findViewById(R.id.Kharbooza);
        currentImage.animate().alpha(1.0f);
        currentImage = (ImageView) findViewById(R.id.Khaima);
        currentImage.animate().alpha(1.0f);
        cancelFadeAnimation();
        ((ImageView) findViewById(R.id.khargoshCloud)).animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.khargosh);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        interpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(interpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer =  MediaPlayer.create(this, R.raw.khay_khargosh);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);      if(khayDone && kharboozaDone && khaimaDone && khargoshDone) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            pendingState = -2;    //implies clicking done
            busy = false;
            fadeOut();
        }
    }

    // Intent for IndexingPageUrduStepOne
    public void goToIndex(View v) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing index activity forward and closes the
        // activities above it in the task. finish() then removes this page as well.
        Intent myIndex = new Intent(PageKhay.this,
                IndexingPageUrduStepOne.class);
        myIndex.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(myIndex);
        finish();
    }

    /**
     * Sets up audio in order. The service is bound and started before the demo plays. The bind
     * completes asynchronously, so the demo listener's null checks cover a first demo that begins
     * before musicService is set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_page_khay);
        hideSystemUi();
        bindMusic();
        Intent svc = new Intent();
        svc.setClass(PageKhay.this, MusicService.class);
        // The service is started as well as bound, so its life is not tied to the bind alone;
        // onDestroy both unbinds and stops it.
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
        // Plays the spoken introduction on entry; completionListener replays it after every word
        // clip.
        soundPlayer.playDemo();
        // A one-shot 23-second timer whose tick does nothing. When it ends, it stops any pulse and
        // starts a new one on whatever view currentImage holds at that moment, usually the last
        // tapped item or the arrow.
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
     * Opens the writing exercise, passing "khay" under the "activity" key, and finishes this page.
     */
    public void goToWritingActivityKhay(View view) {
        busy = true;
        writingIntent = new Intent(PageKhay.this,
                ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "khay");
        startActivity(writingIntent);
        finish();
    }

    // BindMusicService
    void bindMusic() {
        // BIND_AUTO_CREATE creates the service if needed. bound is set right away, before
        // onServiceConnected runs, so unbindMusic can undo the bind even if the connection never
        // completes.
        bindService(new Intent(PageKhay.this, MusicService.class),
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
     * Releases what the page owns. It stops speech and unbinds and stops the music service. It
     * cancels the timer so it cannot start a pulse later, stops the pulse loop, and releases the
     * clip player, setting it to null so the released player is not used again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        soundPlayer.stop();
        unbindMusic();
        Intent svc = new Intent();
        svc.setClass(PageKhay.this, MusicService.class);
        stopService(svc);
        if (pulseTimer != null) pulseTimer.cancel();
        cancelFadeAnimation();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Check if the screen is off or the app is minimized (page left without finishing)
        PowerManager pwm = (PowerManager) getSystemService(POWER_SERVICE);
        // A null PowerManager counts as screen off. Cases for the test below: with the screen off,
        // music pauses either way; with the screen on and the page not finishing (Home, another
        // app on top), music pauses; only with the screen on and the page finishing does music
        // keep playing.
        boolean isScreenOn = (pwm != null && pwm.isScreenOn());

        // Moving to the next screen finishes this one and leaves the music playing.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
            musicService.pause(); // Pause music if screen is off or app minimized
        }
    }

    /**
     * Pairs with onPause. If the bind has not completed yet, onServiceConnected starts the music
     * instead, once the window has focus.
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
