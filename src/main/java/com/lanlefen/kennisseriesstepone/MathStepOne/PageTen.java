/*
 * Runs the counting page for the number ten. Tapping the numeral or one of three pictures brings
 * the other pictures back to full opacity, bounces the tapped view, shows that picture's cloud and
 * plays a matching voice clip. Four booleans record which taps have happened. Once all four are
 * set, the arrow view becomes the fade target and fadeOut dims it. Background music comes from
 * MusicService, which onCreate both starts and binds; it is paused and resumed with the lifecycle
 * and is unbound and stopped in onDestroy.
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

public class PageTen extends AppCompatActivity
{
    /**
     * The view that fadeIn and fadeOut act on. Tap handlers point it at several views in turn and
     * leave it on the last one, which is the arrow once all parts are done.
     */
    ImageView currentImage;
    ImageView cloudImage;
    Animation bounceAnimation;
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Starts at 0 and is set to -2 when all four parts are complete; no other value is written in
     * this class.
     */
    int stepState = 0;
    /**
     * Set true by every tap and navigation handler, and reset to false only when the last of the
     * four parts completes.
     */
    boolean interacting = false;
    /**
     * One flag per tap target: partOneDone for the numeral, partTwoDone for the windows,
     * partThreeDone for the mangoes and partFourDone for the apricots. None is ever cleared, so
     * repeating a tap sets nothing new.
     */
    boolean partOneDone = false;
    boolean partTwoDone = false;
    boolean partThreeDone = false;
    boolean partFourDone = false;
    /**
     * Holds only the player created by the most recent tap.
     */
    MediaPlayer voicePlayer;
    SpeechHelper narrator;
    /**
     * No method here assigns it, so onPause and onResume skip their music calls while it is null.
     */
    MusicService musicService;
    /**
     * One listener instance shared by all four voice clips.
     */
    MediaPlayer.OnCompletionListener completionListener = (new PageTenFirstCompletionListener(this));
    /**
     * Records that bindService was requested, so unbindMusicService unbinds at most once per bind.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new PageTenServiceConnection(this);

    /**
     * With CLEAR_TOP, if the index activity is already in the task, the activities above it are
     * removed; this page also finishes itself.
     */
    public void goToIndex(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageTen.this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Passes "ten" under the key "activity" to identify this page to the writing screen, then
     * closes this page.
     */
    public void goToWritingActivityTen(final View view)
    {
        interacting = true;
        final Intent intent = new Intent(PageTen.this, ExecuteMathWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "ten");
        startActivity(intent);
        finish();
    }

    /**
     * Also clears the reference, so a second call, or a call with no fade running, does nothing.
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
     * ofFloat binds to whatever currentImage holds at call time, so callers must retarget
     * currentImage first. The view goes from 0.2 to 1.0 alpha in 500 ms.
     */
    final void fadeIn()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageTenFirstAnimationListener(this));
        this.fadeAnimator.start();
    }

    /**
     * Each call replaces fadeAnimator, so cancelAnimation can only stop the most recent fade. The
     * view goes from 1.0 to 0.2 alpha in 500 ms.
     */
    final void fadeOut()
    {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new PageTenSecondAnimationListener(this));
        this.fadeAnimator.start();
    }

    void bindMusicService()
    {
        // The flag is set as soon as the request is made, but the connection arrives
        // asynchronously, so a true serviceBound does not mean musicService is ready.
        this.bindService(new Intent(this, MusicService.class), this.serviceConnection, Context.BIND_AUTO_CREATE);
        this.serviceBound = true;
    }

    void unbindMusicService()
    {
        // unbindService throws IllegalArgumentException for a connection that is not registered,
        // hence the guard.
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
        // Applied in onCreate and again on every resume.
        this.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }



    @Override
    public void onBackPressed()
    {
        // Skips super and just finishes, so onDestroy runs next and stops the music.
        this.finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_page_ten);
        hideSystemUi();
        // Binding and starting are both done; onDestroy undoes them in the same pairing.
        bindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);
        this.narrator = new SpeechHelper(this);
        this.narrator.setCallback(new PageTenServiceCallback(this));
        this.narrator.start();
        // Ticks every 1000 ms for 23000 ms. The timer is a local variable, so this class holds no
        // handle to it after start.
        final CountDownTimer newTimer = new PageTenCountdownTimer(this, 23000L, 1000L);
        newTimer.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        narrator.stop();
        // A service that is both started and bound ends only after it is stopped and no client
        // stays bound, so onDestroy both unbinds and stops it.
        unbindMusicService();
        final Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // "power" is the value of Context.POWER_SERVICE. A null manager counts as the screen being
        // off, so the music pauses.
        final PowerManager powerManager = (PowerManager)this.getSystemService("power");
        boolean screenOff = powerManager != null ? !powerManager.isScreenOn() : true;
        // Music keeps playing when the page is paused with the screen on while finishing, as when
        // the next page opens. A screen turning off or leaving without finishing (Home) pauses it.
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
        // Binding is asynchronous, so the first resume after onCreate usually finds musicService
        // still null and resumes nothing.
        if (this.musicService != null)
        {
            this.musicService.resume();
        }
    }

    /**
     * Numeral tap. The first line restores full opacity on whatever currentImage last held, which
     * after completion is the dimmed arrow. The three pictures are then restored before
     * currentImage moves to the numeral.
     */
    public void sayTen(View view)
    {
        if (this.currentImage != null) this.currentImage.animate().alpha(1);
        interacting = true;
        partOneDone = true;
        this.currentImage = this.findViewById(R.id.tenApricots);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenManoges);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenWindows);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.ten);
        // The bounce animation and its DampedOscillationInterpolator(0.1, 40.0) are rebuilt on
        // every tap rather than reused.
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.voicePlayer = MediaPlayer.create(this, R.raw.this_is_number_ten);
        this.voicePlayer.start();
        this.voicePlayer.setOnCompletionListener(this.completionListener);
        // Checked after every tap. With taps on windows, mangoes, apricots and then the numeral,
        // only the fourth tap sees all four flags true, and any later tap dims the arrow again.
        if (partOneDone && partTwoDone && partThreeDone && partFourDone) {
            this.currentImage = this.findViewById(R.id.arrow);
            this.stepState = -2;
            this.interacting = false;
            this.fadeOut();
        }
    }

    /**
     * Apricots tap, which sets partFourDone. The apricots view is raised to full opacity and
     * bounced, while the mangoes and windows views are brought back to full opacity.
     */
    public void sayTenApricots(View view)
    {
        interacting = true;
        partFourDone = true;
        this.currentImage = this.findViewById(R.id.tenManoges);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenWindows);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenApricots);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        // The cloud fades in over 400 ms, and nothing in this class hides it again.
        this.cloudImage = this.findViewById(R.id.tenApricotsCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.ten_apricots);
        // Full volume on the left and right channels.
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
     * Mangoes tap, which sets partThreeDone. It follows the same steps as the apricots tap, with
     * the apricots and windows views restored.
     */
    public void sayTenMangoes(View view)
    {
        interacting = true;
        partThreeDone = true;
        this.currentImage = this.findViewById(R.id.tenApricots);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenWindows);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenManoges);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.tenMangoesCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.ten_mangoes);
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
     * Windows tap, which sets partTwoDone. The apricots and mangoes views are restored before the
     * windows view bounces and its cloud appears.
     */
    public void sayTenWindows(View view)
    {
        interacting = true;
        partTwoDone = true;
        this.currentImage = this.findViewById(R.id.tenApricots);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenManoges);
        this.currentImage.animate().alpha(1);
        this.currentImage = this.findViewById(R.id.tenWindows);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.cloudImage = this.findViewById(R.id.tenWindowsCloud);
        this.cloudImage.animate().alpha(1).setDuration(400);
        this.voicePlayer = MediaPlayer.create(this, R.raw.ten_windows);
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
