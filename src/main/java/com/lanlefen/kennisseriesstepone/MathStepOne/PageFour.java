/*
 * Runs the counting page for four: the numeral and three picture groups (candles, glasses, plates)
 * each bounce, play a narration clip and, for a group, reveal a cloud when tapped. Four flags
 * track which were tapped, and when all are set the arrow begins an alpha pulse between 0.2 and 1.
 * A 23-second timer starts the pulse anyway. A single MediaPlayer field holds the current clip and
 * is released before each new one and on destroy. The page binds and starts MusicService, pauses
 * and resumes it with the activity, and stops it when destroyed, while a SpeechHelper reads the
 * busy flag to decide when its prompt may play.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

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

public class PageFour extends AppCompatActivity {

    /**
     * A new bounce animation and interpolator are built on every tap.
     */
    Animation bounceAnimation;
    /**
     * Refers to the currently running half of the arrow pulse, or null. Each half replaces the
     * value, so cancelling through this field always hits the live animator.
     */
    ObjectAnimator alphaAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Set to -2 when all four items have been tapped, and to 1 by the timer if only some have.
     * Otherwise it stays 0.
     */
    int arrowState = 0;
    /**
     * The current clip. releasePlayer frees it before a new clip is created, so at most one player
     * is held at a time.
     */
    MediaPlayer player;
    CountDownTimer countDownTimer;
    /**
     * currentImage is reused for each image a tap touches and ends on the last one. The pulse
     * methods animate whatever it refers to at the moment they are called.
     */
    ImageView currentImage, cloudImage;
    /**
     * busy covers the span from a tap until its clip finishes, and the page's exit. The four item
     * flags are only set to true, never reset, so the all-tapped test holds after each item was
     * tapped once, in any order.
     */
    boolean busy = false, four = false, glasses = false, plates = false, candles = false;
    MusicService musicService;
    SpeechHelper speechHelper;

    /**
     * Clears busy and resets the speech helper's idle timer. The finished player is not released
     * here; it stays in the field until the next releasePlayer call.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            busy = false;
            speechHelper.resetIdleTimer();
        }
    };

    /**
     * Listeners are detached before cancel, since cancel still fires onAnimationEnd and would
     * otherwise start the opposite half of the pulse.
     */
    final void cancelAlphaAnimation() {
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * fadeIn and fadeOut chain through onAnimationEnd into a loop with no end condition. It takes
     * 500 ms from 0.2 up to 1 and 500 ms back, so one pulse per second, until cancelAlphaAnimation
     * breaks the chain.
     */
    final void fadeIn() {
        alphaAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        alphaAnimator.setDuration(500);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                alphaAnimator = null;
                fadeOut();
            }
        });
        alphaAnimator.start();
    }

    final void fadeOut() {
        alphaAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        alphaAnimator.setDuration(500);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                alphaAnimator = null;
                fadeIn();
            }
        });
        alphaAnimator.start();
    }

    /**
     * Hides the system bars in sticky immersive mode. onResume repeats the call because the bars
     * can reappear after the activity returns to the foreground.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * busy is set before leaving so the speech callback sees the page as occupied. CLEAR_TOP
     * brings an existing index activity forward instead of stacking a new one, and finish triggers
     * onDestroy here.
     */
    public void goToIndex(View v) {
        busy=true;
        Intent switchActivityIntent = new Intent(this, IndexingPageStepTwo.class);
        switchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchActivityIntent);
        finish();
    }

    /**
     * Sends "four" under the key "activity" to the writing screen, then closes this page the same
     * way goToIndex does.
     */
    public void goToWritingActivityFour(View v) {
        busy=true;
        Intent toExercise = new Intent(this, ExecuteMathWritingActivity.class);
        toExercise.putExtra("activity", "four");
        toExercise.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(toExercise);
        finish();
    }

    /**
     * Prevents calling unbindService on a connection that is not bound, which would throw.
     */
    private boolean serviceBound = false;

    /**
     * The binder arrives asynchronously after bindService, so musicService is null until then and
     * after a disconnect. Callers null-check it.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            musicService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_four);
        this.hideSystemUi();

        // Binding gives access to pause and resume, and startService keeps the service started on
        // its own. onDestroy reverses both.
        bindMusicService();

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        speechHelper = new SpeechHelper(this);
        // onSpeak replaces the current clip with the prompt through the shared completion
        // listener, so the prompt also clears busy when it ends.
        speechHelper.setListener(new SpeechHelper.SpeechCallbackListener() {
            @Override
            public boolean isBusy() {
                return busy;
            }

            @Override
            public void onSpeak() {
                releasePlayer();
                player = MediaPlayer.create(PageFour.this, R.raw.click_the_correct_number);
                player.start();
                player.setOnCompletionListener(completionListener);
            }
        });
        speechHelper.start();

        // 23 seconds with 1-second ticks. onTick is empty, so only onFinish matters.
        countDownTimer = new CountDownTimer(23000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                return;
            }

            @Override
            public void onFinish() {
                busy=false;
                currentImage = (ImageView) findViewById(R.id.arrow);
                // Example: glasses and plates tapped gives 1, all four gives -2, none leaves the
                // value unchanged. In every case the arrow starts pulsing.
                if (four && glasses && plates && candles)
                    arrowState = -2;
                else if (four || glasses || plates || candles)
                    arrowState = 1;
                // Cancels a pulse that the all-tapped branch may already have started, so only one
                // loop drives the arrow.
                cancelAlphaAnimation();
                fadeIn();
            }
        };

        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer and speech helper stop first so no callback can start sound or animation
        // mid-teardown. Then the pulse and player are released and the music service is unbound
        // and stopped.
        speechHelper.stop();
        if (countDownTimer != null) countDownTimer.cancel();
        cancelAlphaAnimation();
        releasePlayer();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music is paused when the screen is off or the page is left without finishing (Home)
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A null PowerManager is treated as screen off. Leaving for another page finishes this one
        // and keeps the music going.
        if (pm == null || !pm.isScreenOn() || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Resumes on every resume once connected. Just after onCreate the binding may not be
        // connected yet, and then this is skipped.
        if (musicService != null) {
            musicService.resume();
        }
    }

    /**
     * Returns the previously tracked image, possibly the pulsing arrow, to full opacity along with
     * the three groups, and stops the pulse. The numeral then bounces and its clip plays.
     */
    public void sayFour(View v){
        if (currentImage != null) currentImage.animate().alpha(1f);
        busy = true;
        four = true;
        currentImage = (ImageView) findViewById(R.id.fourCandles);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fourPlates);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fourGlasses);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.four);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        releasePlayer();
        player = MediaPlayer.create(this, R.raw.this_is_number_four);
        player.start();
        player.setOnCompletionListener(completionListener);
        // When this tap completes the set, the arrow starts pulsing from full opacity downward.
        // busy is cleared immediately while the new clip is still playing.
        if (four && glasses && plates && candles) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Restores plates and glasses to full opacity, bounces the candles image and fades its cloud
     * in over 400 ms. The numeral and the previously tracked image are not touched.
     */
    public void sayFourCandles(View v) {
        busy = true;
        candles = true;
        currentImage = (ImageView) findViewById(R.id.fourPlates);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fourGlasses);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fourCandles);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fourCandlesCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        releasePlayer();
        player = MediaPlayer.create(this, R.raw.four_candles);
        // Plays at full volume on both channels.
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (four && glasses && plates && candles) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps as sayFourCandles for the glasses group, restoring candles and plates first.
     */
    public void sayFourGlasses(View v) {
        busy = true;
        glasses = true;
        currentImage = (ImageView) findViewById(R.id.fourCandles);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fourPlates);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fourGlasses);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fourGlassesCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        releasePlayer();
        player = MediaPlayer.create(this, R.raw.four_glasses);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (four && glasses && plates && candles) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps for the plates group, restoring candles and glasses first.
     */
    public void sayFourPlates(View v) {
        busy = true;
        plates = true;
        currentImage = (ImageView) findViewById(R.id.fourCandles);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fourGlasses);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fourPlates);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fourPlatesCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        releasePlayer();
        player = MediaPlayer.create(this, R.raw.four_plates);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (four && glasses && plates && candles) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

}
