/*
 * Runs the counting page for five: tapping the numeral or one of three picture groups bounces that
 * image, plays its narration clip and, for a group, fades in its cloud. Four item flags record
 * which images have been tapped, and once all are set the arrow image starts pulsing between alpha
 * 0.2 and 1. A 23-second timer also starts the pulse, however many items were tapped. A
 * SpeechHelper polls the busy flag to decide when its onSpeak prompt may play. MusicService is
 * bound and started on create, paused and resumed with the lifecycle, and unbound and stopped on
 * destroy.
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

public class PageFive extends AppCompatActivity {

    /**
     * Reloaded on every tap, so each bounce gets a fresh animation and interpolator.
     */
    Animation bounceAnimation;
    /**
     * Holds whichever half of the arrow pulse is running, or null when none is. Each half-cycle
     * stores itself here, so cancelAlphaAnimation reaches the live one.
     */
    ObjectAnimator alphaAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer player;
    /**
     * Becomes -2 when all four items are tapped. The timer sets it to 1 when only some are tapped,
     * and it stays 0 if none are.
     */
    int arrowState = 0;
    /**
     * currentImage is a scratch reference. Each say method points it at every image it touches and
     * leaves it on the last one, and fadeIn/fadeOut animate whatever it refers to when they are
     * called.
     */
    ImageView currentImage, cloudImage;
    /**
     * busy is true from a tap until its clip completes, and while the page is leaving. The four
     * item flags are only ever set to true, so the all-tapped check passes once each item has been
     * touched at least once, in any order.
     */
    boolean busy = false, five = false, students = false, tables = false, cups = false;
    MusicService musicService;
    SpeechHelper speechHelper;

    /**
     * One listener serves every clip. The finished player is released, but the field is cleared
     * only if it still refers to that player, because a later tap may already have stored a newer
     * one. Then busy is cleared and the speech helper's idle timer is reset.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            busy = false;
            mp.release();
            if (player == mp) player = null;
            speechHelper.resetIdleTimer();
        }
    };

    /**
     * Listeners are removed before cancel because cancelling an ObjectAnimator still fires
     * onAnimationEnd, which would start the next half of the pulse and keep it going.
     */
    final void cancelAlphaAnimation() {
        if (alphaAnimator != null) {
            alphaAnimator.removeAllListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
    }

    /**
     * fadeIn and fadeOut start each other from onAnimationEnd, so one call begins an endless
     * pulse. It rises from 0.2 to 1 over 500 ms and falls back over 500 ms, one full cycle per
     * second, until cancelAlphaAnimation stops it.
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
     * Hides the status and navigation bars, and IMMERSIVE_STICKY lets a swipe show them only
     * briefly. onResume calls it again because the bars can return while the activity is in the
     * background.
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
     * busy is set first so the speech callback treats the page as occupied while it closes.
     * CLEAR_TOP reuses an existing index activity instead of stacking another, and finish lets
     * onDestroy tear this page down.
     */
    public void goToIndex(View v) {
        busy=true;
        Intent switchActivityIntent = new Intent(this, IndexingPageStepTwo.class);
        switchActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(switchActivityIntent);
        finish();
    }

    /**
     * Passes "five" under the key "activity" to the writing screen and closes this page, marking
     * it busy first just as goToIndex does.
     */
    public void goToWritingActivityPageFive(View v) {
        busy=true;
        Intent toExercise = new Intent(this, ExecuteMathWritingActivity.class);
        toExercise.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toExercise.putExtra("activity", "five");
        startActivity(toExercise);
        finish();
    }

    /**
     * Guards unbindService, which throws if the connection is not currently bound.
     */
    private boolean serviceBound = false;
    private CountDownTimer countDownTimer;

    /**
     * bindService delivers the binder asynchronously, so musicService stays null until
     * onServiceConnected runs. Every use of it is therefore null-checked.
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
        setContentView(R.layout.activity_page_five);
        this.hideSystemUi();

        // The service is bound, so pause and resume can be called on it, and also started, so its
        // lifetime does not depend on the binding alone. onDestroy undoes both.
        bindMusicService();

        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        speechHelper = new SpeechHelper(this);
        // isBusy exposes the busy flag. onSpeak plays the prompt through the shared player and
        // completion listener, so the prompt clears busy and resets the idle timer like any other
        // clip.
        speechHelper.setListener(new SpeechHelper.SpeechCallbackListener() {
            @Override
            public boolean isBusy() {
                return busy;
            }

            @Override
            public void onSpeak() {
                player = MediaPlayer.create(PageFive.this, R.raw.click_the_correct_number);
                player.start();
                player.setOnCompletionListener(completionListener);
            }
        });
        speechHelper.start();

        // Runs 23000 ms with 1000 ms ticks. The ticks do nothing, so its only effect is onFinish
        // about 23 seconds after the page opens.
        countDownTimer = new CountDownTimer(23000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                return;
            }

            @Override
            public void onFinish() {
                busy=false;
                currentImage = (ImageView) findViewById(R.id.arrow);
                // Example: if only cups was tapped, arrowState becomes 1. If all four were tapped
                // it becomes -2, and if none were it keeps its value. The arrow pulses in every
                // case.
                if (five && students && tables && cups)
                    arrowState = -2;
                else if (five || students || tables || cups)
                    arrowState = 1;
                // A pulse may already be running on the arrow from the all-tapped case, so it is
                // cancelled before fadeIn starts a new one.
                cancelAlphaAnimation();
                fadeIn();
            }
        };

        countDownTimer.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper and timer are stopped first so neither can start a sound or animation
        // during teardown. Then the pulse is cancelled and the music service is unbound and
        // stopped.
        speechHelper.stop();
        if (countDownTimer != null) countDownTimer.cancel();
        cancelAlphaAnimation();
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
        // A null PowerManager counts as screen off. Switching pages finishes this one and leaves
        // the music playing.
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
        // Resumes whenever the service is connected, whatever caused the pause. Right after
        // onCreate the binding may not be connected yet, and then nothing happens.
        if (musicService != null) {
            musicService.resume();
        }
    }

    /**
     * Restores the previously tracked image, possibly the arrow mid-pulse, and the three groups to
     * full opacity, and stops any pulse. It then bounces the numeral and plays its clip.
     */
    public void sayFive(View v){
        if (currentImage != null) currentImage.animate().alpha(1f);
        busy = true;
        five = true;
        currentImage = (ImageView) findViewById(R.id.fiveTables);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fiveCups);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fiveStudents);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.five);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        player = MediaPlayer.create(this, R.raw.this_is_number_five);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Once all four flags are set, the arrow pulse starts at once from full opacity downward.
        // busy is cleared right away even though the clip just started is still playing.
        if (five && students && tables && cups) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Brings the other two groups to full opacity, bounces the cups image and fades its cloud in
     * over 400 ms. Unlike sayFive it leaves the numeral and the previously tracked image alone.
     */
    public void sayFiveCups(View v) {
        busy = true;
        cups = true;
        currentImage = (ImageView) findViewById(R.id.fiveTables);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fiveStudents);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fiveCups);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fiveCupsCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.five_cups);
        // Full volume on both channels.
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (five && students && tables && cups) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps as sayFiveCups for the students group and its cloud, with the tables and cups
     * images restored to full opacity.
     */
    public void sayFiveStudents(View v) {
        busy = true;
        students = true;
        currentImage = (ImageView) findViewById(R.id.fiveTables);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fiveCups);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fiveStudents);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fiveStudentsCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.five_students);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (five && students && tables && cups) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same steps for the tables group, restoring the cups and students images first.
     */
    public void sayFiveTables(View v) {
        busy = true;
        tables = true;
        currentImage = (ImageView) findViewById(R.id.fiveCups);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fiveStudents);
        currentImage.animate().alpha(1f);
        cancelAlphaAnimation();
        currentImage = (ImageView) findViewById(R.id.fiveTables);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(.1, 40d);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        cloudImage = (ImageView) findViewById(R.id.fiveTablesCloud);
        cloudImage.animate().alpha(1f).setDuration(400);
        player = MediaPlayer.create(this, R.raw.five_tables);
        player.setVolume(1, 1);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (five && students && tables && cups) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

}
