/*
 * Runs the counting page for nine: the numeral and three picture groups (shirts, caps, hangers)
 * each bounce and play a narration clip when tapped, and a group also fades in its cloud. Four
 * flags note which were tapped, and after the last one the arrow is given an endless alpha pulse
 * between 0.2 and 1. A 23-second timer starts the pulse anyway. Each tap releases the previous
 * MediaPlayer before creating the next, and onDestroy releases the last one. MusicService is bound
 * and started on create, paused or resumed with the lifecycle, and stopped on destroy, while
 * SpeechHelper checks busy before playing its prompt.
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

public class PageNine extends AppCompatActivity {

    /**
     * Recreated per tap together with its interpolator.
     */
    Animation bounceAnimation;
    /**
     * The running half of the arrow pulse, or null. Each half stores itself here, so
     * cancelAlphaAnimation reaches whichever is live.
     */
    ObjectAnimator alphaAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * -2 after all four items are tapped. The timer sets it to 1 if only some were tapped, and it
     * remains 0 otherwise.
     */
    int arrowState = 0;
    /**
     * The current clip. Each tap releases it before creating the next, so only one player is held.
     */
    MediaPlayer player;
    CountDownTimer countDownTimer;
    /**
     * currentImage is overwritten for each image a tap touches and ends on the last one.
     * fadeIn/fadeOut animate whatever it refers to when called.
     */
    ImageView currentImage, cloudImage;
    /**
     * busy runs from a tap until its clip ends, and covers page exit. The four item flags are only
     * ever set, so the completion test is true once each item has been tapped, whatever the order.
     */
    boolean busy = false, nine = false, shirts = false, hangers = false, caps = false;
    MusicService musicService;
    SpeechHelper speechHelper;

    /**
     * Clears busy and resets the speech helper's idle timer. The player is left for the next tap
     * or onDestroy to release.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            busy = false;
            speechHelper.resetIdleTimer();
        }
    };

    /**
     * Listeners go first because cancel still calls onAnimationEnd, which would otherwise launch
     * the next half of the pulse.
     */
    final void cancelAlphaAnimation() {
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

    /**
     * fadeIn and fadeOut restart each other from onAnimationEnd, giving 500 ms from 0.2 to 1 and
     * 500 ms back, one pulse per second. Nothing but cancelAlphaAnimation ends the loop.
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
     * Sticky immersive mode hides both system bars. onResume reapplies it since the bars can come
     * back while the activity is away.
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
     * busy is raised so the speech callback treats the page as occupied during exit. CLEAR_TOP
     * reuses an existing index activity, and finish lets onDestroy run the teardown.
     */
    public void goToIndex(View v) {
        busy=true;
        Intent switchActivityIntent = new Intent(this, IndexingPageStepTwo.class);
        switchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchActivityIntent);
        finish();
    }

    /**
     * Hands "nine" to the writing screen under the key "activity", then exits as goToIndex does.
     */
    public void goToWritingActivityNine(View v) {
        busy=true;
        Intent toExercise = new Intent(this, ExecuteMathWritingActivity.class);
        toExercise.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toExercise.putExtra("activity", "nine");
        startActivity(toExercise);
        finish();
    }

    /**
     * Stops unbindService being called on an unbound connection, which would throw.
     */
    private boolean serviceBound = false;

    /**
     * The binder is delivered asynchronously after bindService, so musicService stays null until
     * connection and returns to null on disconnect. Each use is null-checked.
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
        setContentView(R.layout.activity_page_nine);
        this.hideSystemUi();

        // Bound for direct pause and resume calls and started so the service is not tied only to
        // the binding. onDestroy reverses both.
        bindMusicService();

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        speechHelper = new SpeechHelper(this);
        // onSpeak swaps the current clip for the prompt, which goes through the shared completion
        // listener and so clears busy when it ends.
        speechHelper.setListener(new SpeechHelper.SpeechCallbackListener() {
            @Override
            public boolean isBusy() {
                return busy;
            }

            @Override
            public void onSpeak() {
                if (player != null) player.release();
                player = MediaPlayer.create(PageNine.this, R.raw.click_the_correct_number);
                player.start();
                player.setOnCompletionListener(completionListener);
            }
        });
        speechHelper.start();

        // 23000 ms with 1000 ms ticks. The ticks are ignored, so onFinish is the only effect,
        // about 23 seconds after create.
        countDownTimer = new CountDownTimer(23000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                return;
            }

            @Override
            public void onFinish() {
                busy=false;
                currentImage = (ImageView) findViewById(R.id.arrow);
                // Example: shirts alone gives 1, all four give -2, nothing tapped keeps the old
                // value. The arrow pulses regardless.
                if (nine && shirts && hangers && caps)
                    arrowState = -2;
                else if (nine || shirts || hangers || caps)
                    arrowState = 1;
                // Drops a pulse that the all-tapped branch may have begun, so the arrow is driven
                // by one loop only.
                cancelAlphaAnimation();
                fadeIn();
            }
        };

        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper and timer stop before anything else so neither can start new sound or
        // animation. Then the pulse and player are released and the music service is unbound and
        // stopped.
        speechHelper.stop();
        countDownTimer.cancel();
        cancelAlphaAnimation();
        if (player != null) {
            player.release();
            player = null;
        }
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
        // A null PowerManager counts as screen off. Moving to another page finishes this one and
        // keeps the music playing.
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
        // Resumes on every resume while connected. Directly after onCreate the binding may not be
        // up yet, and then this does nothing.
        if (musicService != null) {
            musicService.resume();
        }
    }

    /**
     * Restores the last tracked image and the three groups to full opacity, then bounces the
     * numeral and plays its clip. Unlike the other pages, any running pulse is only cancelled in
     * the all-tapped branch below.
     */
    public void sayNine(View v){
        if (currentImage != null) currentImage.animate().alpha(1f);
        busy = true;
        nine = true;
        currentImage = (ImageView) findViewById(R.id.nineShirts);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineCaps);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineHangers);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nine);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.this_is_number_nine);
        player.start();
        player.setOnCompletionListener(completionListener);
        // With the set complete, any pulse is cancelled and a fresh one starts on the arrow from
        // full opacity downward. busy is cleared while the clip just started keeps playing.
        if (nine && shirts && hangers && caps) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            cancelAlphaAnimation();
            fadeOut();
        }
    }

    /**
     * Raises shirts and hangers to full opacity, bounces the caps image and fades its cloud in
     * over 400 ms. The numeral and the previously tracked image stay as they are.
     */
    public void sayNineCaps(View v) {
        busy = true;
        caps = true;
        currentImage = (ImageView) findViewById(R.id.nineShirts);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineHangers);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineCaps);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.nineCapsCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.nine_caps);
        // Full volume on both channels.
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (nine && shirts && hangers && caps) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            cancelAlphaAnimation();
            fadeOut();
        }
    }

    /**
     * Same steps as sayNineCaps for the hangers group, raising shirts and caps first.
     */
    public void sayNineHangers(View v) {
        busy = true;
        hangers = true;
        currentImage = (ImageView) findViewById(R.id.nineShirts);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineCaps);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineHangers);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.nineHangersCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.nine_hangers);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (nine && shirts && hangers && caps) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            cancelAlphaAnimation();
            fadeOut();
        }
    }

    /**
     * Same steps for the shirts group, raising caps and hangers first.
     */
    public void sayNineShirts(View v) {
        busy = true;
        shirts = true;
        currentImage = (ImageView) findViewById(R.id.nineCaps);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineHangers);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.nineShirts);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.nineShirtsCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        if (player != null) player.release();
        player = MediaPlayer.create(this, R.raw.nine_shirts);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (nine && shirts && hangers && caps) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            cancelAlphaAnimation();
            fadeOut();
        }
    }

}
