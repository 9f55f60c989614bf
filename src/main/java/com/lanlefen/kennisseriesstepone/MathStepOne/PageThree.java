/*
 * Runs the counting page for the number three. A tap on the numeral, the bikes, the buildings or
 * the cars stops any running fade, brings the other pictures to full opacity, bounces the tapped
 * view and plays its voice clip; the picture taps also reveal a cloud. Each tap sets one of four
 * booleans, and when all are true the arrow becomes currentImage and fadeOut dims it. MusicService
 * is started and bound at creation, paused or resumed with the lifecycle through musicService, and
 * unbound and stopped in onDestroy. A SpeechHelper and a 23-second countdown are started in
 * onCreate as well.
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

public class PageThree extends AppCompatActivity
{
    /**
     * The fade target. Tap handlers point it at several views in turn and leave it on the tapped
     * view, or on the arrow once everything is done.
     */
    ImageView currentImage;
    ImageView cloudImage;
    Animation bounceAnimation;
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Starts at 0 and becomes -2 only when the four parts are complete.
     */
    int stepState = 0;
    /**
     * True after any tap or navigation, and false again only when the last part completes.
     */
    boolean interacting = false;
    /**
     * partOneDone belongs to the numeral, partTwoDone to bikes, partThreeDone to cars and
     * partFourDone to buildings. They are never reset, so order and repeats do not matter.
     */
    boolean partOneDone = false;
    boolean partTwoDone = false;
    boolean partThreeDone = false;
    boolean partFourDone = false;
    /**
     * Overwritten with a fresh player on every tap.
     */
    MediaPlayer voicePlayer;
    SpeechHelper narrator;
    /**
     * Nothing in this class assigns it, so every use is guarded by a null check.
     */
    MusicService musicService;
    /**
     * One listener shared by every clip on this page.
     */
    MediaPlayer.OnCompletionListener completionListener = (new PageThreeCompletionListener(this));
    /**
     * Guards unbindService, which fails for a connection that is not registered.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new PageThreeServiceConnection(this);

    /**
     * CLEAR_TOP removes the activities above an existing index instance in the task, and this page
     * then finishes.
     */
    public void goToIndex(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageThree.this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The extra "activity" = "three" tells the writing screen which page opened it; this page then
     * closes.
     */
    public void goToWritingActivityThree(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageThree.this, ExecuteMathWritingActivity.class);
        intent.putExtra("activity", "three");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Cancels the current fade and clears the reference, so a repeated call does nothing. Every
     * tap handler here calls it before moving currentImage.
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
     * Animates whatever currentImage holds at call time from 0.2 to 1.0 alpha over 500 ms.
     */
    final void fadeIn()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageThreeFadeInListener(this));
        this.fadeAnimator.start();
    }

    /**
     * The same shape as fadeIn, running from 1.0 to 0.2 alpha with its own listener. fadeAnimator
     * keeps only the newest fade.
     */
    final void fadeOut()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageThreeFadeOutListener(this));
        this.fadeAnimator.start();
    }

    void bindMusicService()
    {
        // The connection is delivered later, so serviceBound being true says only that a bind was
        // requested.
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
        // Set at creation and reapplied on each resume.
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }



    @Override
    public void onBackPressed()
    {
        // Finishes without calling super; onDestroy then releases the speech helper and the music.
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_page_three);
        hideSystemUi();
        // The service is both bound and started here, and onDestroy reverses both.
        bindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);
        this.narrator = new SpeechHelper(this);
        this.narrator.setCallback(new PageThreeSpeechCallback(this));
        this.narrator.start();
        // 23000 ms in total, ticking every 1000 ms. No field keeps the timer.
        final CountDownTimer newTimer = new PageThreeCountdownTimer(this, 23000L, 1000L);
        newTimer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        narrator.stop();
        // The unbind comes before stopService; the service ends once it is stopped and has no
        // remaining bound clients.
        unbindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // "power" equals Context.POWER_SERVICE. Without a manager the screen is taken as off,
        // which pauses the music.
        final PowerManager powerManager = (PowerManager)this.getSystemService("power");
        boolean screenOff = powerManager != null ? !powerManager.isScreenOn() : true;
        // A pause with the screen on while the page finishes, such as opening the next page,
        // leaves the music playing. Leaving without finishing, as with Home, pauses it.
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
        // Null until the asynchronous bind delivers the service, so an early resume does nothing.
        if (this.musicService != null)
        {
            this.musicService.resume();
        }
    }

    /**
     * Numeral tap. It first restores full opacity on the previous currentImage, which can be the
     * arrow, then on the three pictures.
     */
    public void sayThree(View view)
    {
        if (this.currentImage != null) this.currentImage.animate().alpha(1);
        interacting = true;
        partOneDone = true;
        this.currentImage = this.findViewById(R.id.threeBikes);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.threeBuildings);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.threeCars);
        this.currentImage.animate().alpha(1);
        // Stops any running fade before currentImage is moved, so the fade cannot keep changing
        // the view that was just restored.
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.three);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Rebuilt per tap, with damping arguments 0.1 and 40.0.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.voicePlayer = MediaPlayer.create(this, R.raw.this_is_number_three);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);
        // Re-evaluated after every tap. For example, bikes, cars and buildings, then the numeral:
        // the numeral tap is the first to see four true flags, and every tap after that dims the
        // arrow again.
        if (partOneDone && partTwoDone && partThreeDone && partFourDone) {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }

    /**
     * Bikes tap, setting partTwoDone. The buildings and cars views return to full opacity, the
     * bikes view bounces and its cloud fades in over 400 ms.
     */
    public void sayThreeBikes(View view)
    {
        interacting = true;
        partTwoDone = true;
        this.currentImage = this.findViewById(R.id.threeBuildings);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.threeCars);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.threeBikes);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.threeBikesCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.three_bikes);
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
     * Buildings tap, setting partFourDone. It mirrors the bikes tap with the bikes and cars views
     * restored.
     */
    public void sayThreeBuildings(View view)
    {
        interacting = true;
        partFourDone = true;
        this.currentImage = this.findViewById(R.id.threeBikes);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.threeCars);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.threeBuildings);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.threeBuildingsCloud);
        // The cloud reaches full opacity in 400 ms and stays visible, since no code here lowers
        // it.
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.three_buildings);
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
     * Cars tap, setting partThreeDone. The bikes and buildings views are restored before the cars
     * view bounces.
     */
    public void sayThreeCars(View view)
    {
        interacting = true;
        partThreeDone = true;
        this.currentImage = this.findViewById(R.id.threeBikes);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.threeBuildings);
        this.currentImage.animate().alpha(1);
        this.cancelAnimation();
        this.currentImage = this.findViewById(R.id.threeCars);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.threeCarsCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.three_cars);
        // Both channels at full volume.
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
}
