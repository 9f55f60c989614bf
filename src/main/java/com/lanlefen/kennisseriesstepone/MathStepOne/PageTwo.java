/*
 * Runs the counting page for the number two. Taps on the numeral, women, bears or cars each cancel
 * any fade, bring the other pictures back to full opacity, bounce the tapped view and play a voice
 * clip; the picture taps also fade in a cloud. Four flags track which of these taps happened, and
 * once all are set the arrow becomes the fade target and fadeOut runs on it. Music plays through
 * MusicService, which onCreate starts and binds; it is paused and resumed with the lifecycle
 * through the musicService field and is released in onDestroy.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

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

public class PageTwo extends AppCompatActivity
{
    /**
     * The fade target, retargeted several times within each tap handler. After the last part
     * completes it is left on the arrow.
     */
    ImageView currentImage;
    ImageView cloudImage;
    Animation bounceAnimation;
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Moves from 0 to -2 when all four parts are done, and is otherwise untouched here.
     */
    int stepState = 0;
    /**
     * Raised by taps and navigation, and lowered only on completion.
     */
    boolean interacting = false;
    /**
     * The numeral sets partOneDone, cars partTwoDone, bears partThreeDone and women partFourDone.
     * None is cleared, so the check depends only on which views were tapped at least once.
     */
    boolean partOneDone = false;
    boolean partTwoDone = false;
    boolean partThreeDone = false;
    boolean partFourDone = false;
    /**
     * Only the most recently created clip player is referenced here.
     */
    MediaPlayer voicePlayer;
    SpeechHelper narrator;
    /**
     * Never assigned in this class; pause and resume check it for null.
     */
    MusicService musicService;
    /**
     * A single listener instance attached to each new clip.
     */
    MediaPlayer.OnCompletionListener completionListener = (new PageTwoCompletionListener(this));
    /**
     * Lets unbindMusicService skip unbinding when no bind was requested.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new PageTwoServiceConnection(this);

    /**
     * Leaves for the index with CLEAR_TOP, then finishes.
     */
    public void goToIndex(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageTwo.this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Sends "two" under the key "activity" before closing this page.
     */
    public void goToWritingActivityTwo(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageTwo.this, ExecuteMathWritingActivity.class);
        intent.putExtra("activity", "two");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Setting the field to null makes repeat calls harmless. All four tap handlers call it before
     * changing currentImage.
     */
    final void cancelAnimation()
    {
        if (fadeAnimator != null)
        {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Fades the current target from 0.2 to 1.0 alpha in 500 ms. Set currentImage before calling.
     */
    final void fadeIn()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageTwoAnimationListener(this));
        this.fadeAnimator.start();
    }

    /**
     * Dims the current target from 1.0 to 0.2 alpha in 500 ms. Each call replaces the stored
     * animator.
     */
    final void fadeOut()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageTwoAnimationRetryListener(this));
        this.fadeAnimator.start();
    }

    void bindMusicService()
    {
        // The bind completes asynchronously, so serviceBound can be true while musicService is
        // still null.
        this.bindService(new Intent(this, MusicService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        this.serviceBound = true;
    }

    void unbindMusicService()
    {
        if (this.serviceBound)
        {
            this.unbindService(this.serviceConnection);
            this.serviceBound = false;
        }
    }

    private void hideSystemUi()
    {
        // Immersive sticky full screen with hidden navigation
        final int uiOptions = 5894;
        // Reapplied on each resume in addition to onCreate.
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }



    @Override
    public void onBackPressed()
    {
        // Closing via finish leads to onDestroy, which stops speech and music.
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_page_two);
        hideSystemUi();
        // Binding and starting together; onDestroy reverses both.
        bindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);
        this.narrator = new SpeechHelper(this);
        this.narrator.setCallback(new PageTwoCallbackListener(this));
        this.narrator.start();
        // A 23000 ms countdown ticking each 1000 ms, started and not stored.
        final CountDownTimer newTimer = new PageTwoCountdownTimer(this, 23000L, 1000L);
        newTimer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        narrator.stop();
        // Unbinding and then stopping lets the service end, since it is then neither bound nor
        // started.
        unbindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // "power" is Context.POWER_SERVICE. A missing manager is treated like a dark screen.
        final PowerManager powerManager = (PowerManager)this.getSystemService("power");
        boolean screenOff = powerManager != null ? !powerManager.isScreenOn() : true;
        // Music pauses when the screen is off or the page is left without finishing, as with Home,
        // not on every pause.
        if (screenOff || !isFinishing())
        {
            if (this.musicService != null)
            {
                this.musicService.pause();
            }
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        this.hideSystemUi();
        // Skipped while the asynchronous bind has not yet delivered the service.
        if (this.musicService != null)
        {
            this.musicService.resume();
        }
    }

    /**
     * Numeral tap. It restores the previous target, possibly the dimmed arrow, and the three
     * pictures before bouncing the numeral.
     */
    public void sayTwo(View view)
    {
        if (this.currentImage != null) this.currentImage.animate().alpha(1);
        interacting = true;
        partOneDone = true;
        this.currentImage = this.findViewById(R.id.twoWomen);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.twoBears);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.twocars);
        this.currentImage.animate().alpha(1);
        // Halts a running fade, such as the arrow's, before currentImage changes.
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.two);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // New animation and interpolator (0.1, 40.0) on every tap.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.voicePlayer = MediaPlayer.create(this, R.raw.this_is_number_two);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);
        // Example: cars, bears and women, then the numeral. Only the numeral tap finds all four
        // true, and later taps repeat the arrow fade.
        if (partOneDone && partTwoDone && partThreeDone && partFourDone) {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }

    /**
     * Bears tap, setting partThreeDone. The women and cars views are restored, the bears view
     * bounces and its cloud appears over 400 ms.
     */
    public void sayTwoBears(View view)
    {
        interacting = true;
        partThreeDone = true;
        this.currentImage = this.findViewById(R.id.twoWomen);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.twocars);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.twoBears);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.twoBearsCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.two_bears);
        this.voicePlayer.setVolume(1F, 1F);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);

        if (partOneDone && partTwoDone && partThreeDone && partFourDone) {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }

    /**
     * Cars tap, setting partTwoDone, with the women and bears views restored.
     */
    public void sayTwoCars(View view)
    {
        interacting = true;
        partTwoDone = true;
        this.currentImage = this.findViewById(R.id.twoWomen);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.twoBears);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.twocars);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.twoCarsCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.two_cars);
        this.voicePlayer.setVolume(1F, 1F);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);

        if (partOneDone && partTwoDone && partThreeDone && partFourDone) {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }

    /**
     * Women tap, setting partFourDone, with the bears and cars views restored.
     */
    public void sayTwoWomen(View view)
    {
        interacting = true;
        partFourDone = true;
        this.currentImage = this.findViewById(R.id.twoBears);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.twocars);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.twoWomen);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.twoWomenCloud);
        // Once faded in, the cloud stays; nothing in this class fades it out.
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.two_women);
        // Full left and right volume.
        this.voicePlayer.setVolume(1F, 1F);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);
        if (partOneDone && partTwoDone && partThreeDone && partFourDone)
        {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }
}
