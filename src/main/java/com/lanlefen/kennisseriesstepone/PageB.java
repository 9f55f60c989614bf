/*
 * Runs the letter-B page: tapping the letter, ball, balloon or butterfly bounces that picture,
 * shows its cloud where it has one and plays its clip; once all four have been tapped, the arrow
 * starts to fade. currentImage is a shared cursor: tap handlers step it through pictures to
 * restore their alpha, and fadeIn and fadeOut animate whatever it points at when called.
 * fadeAnimator holds the latest fade so cancelFade can stop it. onCreate binds and starts
 * MusicService and starts a PageVisibility loader and a PageBCountdown; onDestroy stops the
 * loader, unbinds and stops the service, and onPause and onResume pause and resume the music.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.ObjectAnimator;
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

public class PageB extends AppCompatActivity {
    Animation bounceAnim;
    boolean animating;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * One flag per tappable item; the arrow fade starts only when all four are true, whatever the
     * tap order.
     */
    boolean bShown;
    boolean ballShown;
    boolean balloonShown;
    boolean butterflyShown;
    ImageView currentImage;
    ObjectAnimator fadeAnimator;
    MusicService musicService;
    MediaPlayer player;
    PageVisibility loader;
    
    /**
     * True between bindMusic and unbindMusic, so unbindService is only called while the connection
     * is bound; unbinding an unbound connection would throw.
     */
    private boolean bound;
    private ServiceConnection connection;
    /**
     * Starts at 0 and is set to -2 once all four items have been tapped.
     */
    int stage = 0;

     MediaPlayer.OnCompletionListener completionListener;
 /**
  * Nulling the field after cancelling makes a repeated call a no-op.
  */
 final void cancelFade() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

     final void fadeIn() {
        // The animator captures currentImage when it is created, so later moves of the cursor
        // don't retarget a running fade; 500 ms from 0.2 back to full alpha.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new PageBSlideEndListener(this));
        this.fadeAnimator.start();
    }

     final void fadeOut() {
        // Dims to 0.2 rather than 0, so a faded picture stays faintly visible; fadeIn brings it
        // back from that same value.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new PageBFadeEndListener(this));
        this.fadeAnimator.start();
    }
    /**
     * The completion listener and service connection are built here, before onCreate, so bindMusic
     * and the tap handlers can use them.
     */
    public PageB() {
        this.animating = false;
        this.completionListener = new PageBCompletionListener(this);
        this.connection = new PageBServiceConnection(this);
        this.balloonShown = false;
        this.ballShown = false;
        this.butterflyShown = false;
        this.bShown = false;
    }
    
  // Immersive full screen: hides the status and navigation bars.
  private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    public void appearBall(View view) {
        this.animating = true;
        this.ballShown = true;
        // The other two pictures go back to full alpha in case an earlier fade left them at 0.2.
        this.currentImage = (ImageView) findViewById(R.id.balloon);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage = (ImageView) findViewById(R.id.butterfly);
        this.currentImage.animate().alpha(1.0f);
        // Stops the running fade, whichever picture it targets, before the tapped picture bounces.
        cancelFade();
        ImageView cloud = (ImageView) findViewById(R.id.ballcloud);
        this.currentImage = (ImageView) findViewById(R.id.ball);
        this.bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Each tap loads a new bounce animation with its own interpolator, so repeated taps
        // restart the bounce.
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnim.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnim);
        cloud.animate().alpha(1.0f).setDuration(400);
        this.player = MediaPlayer.create(this, R.raw.ball);
        this.player.setVolume(1.0f, 1.0f);
        this.player.start();
        // The completion listener is attached to this tap's player, which replaces the previous
        // reference in the player field.
        this.player.setOnCompletionListener(this.completionListener);
        // Checked on every tap because items can be tapped in any order; for example, after ball,
        // balloon and butterfly, bShown is still false, so the arrow waits for sayB.
        if (this.balloonShown && this.ballShown && this.butterflyShown && this.bShown) {
            // The cursor must point at the arrow before fadeOut, since fadeOut animates the
            // cursor's current target.
            this.currentImage = (ImageView) findViewById(R.id.arrow);
            // stage is set before the fade starts, so it already reads -2 when the fade's end
            // listener runs.
            this.stage = -2;
            this.animating = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearBall for the balloon: restores ball and butterfly, bounces the balloon,
     * shows its cloud and plays its clip.
     */
    public void appearBalloon(View view) {
        this.animating = true;
        this.balloonShown = true;
        this.currentImage = (ImageView) findViewById(R.id.ball);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage = (ImageView) findViewById(R.id.butterfly);
        this.currentImage.animate().alpha(1.0f);
        cancelFade();
        ImageView cloud = (ImageView) findViewById(R.id.ballooncloud);
        this.currentImage = (ImageView) findViewById(R.id.balloon);
        this.bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnim.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnim);
        cloud.animate().alpha(1.0f).setDuration(400);
        this.player = MediaPlayer.create(this, R.raw.balloon);
        this.player.setVolume(1.0f, 1.0f);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.balloonShown && this.ballShown && this.butterflyShown && this.bShown) {
            this.currentImage = (ImageView) findViewById(R.id.arrow);
            this.stage = -2;
            this.animating = false;
            fadeOut();
        }
    }

    /**
     * Same steps for the butterfly: restores ball and balloon, bounces the butterfly, shows its
     * cloud and plays its clip.
     */
    public void appearButterfly(View view) {
        this.animating = true;
        this.butterflyShown = true;
        this.currentImage = (ImageView) findViewById(R.id.ball);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage = (ImageView) findViewById(R.id.balloon);
        this.currentImage.animate().alpha(1.0f);
        cancelFade();
        ImageView cloud = (ImageView) findViewById(R.id.butterflycloud);
        this.currentImage = (ImageView) findViewById(R.id.butterfly);
        this.bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnim.setInterpolator(this.bounceInterpolator);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage.startAnimation(this.bounceAnim);
        cloud.animate().alpha(1.0f).setDuration(400);
        this.player = MediaPlayer.create(this, R.raw.butterfly);
        this.player.setVolume(1.0f, 1.0f);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.balloonShown && this.ballShown && this.butterflyShown && this.bShown) {
            this.currentImage = (ImageView) findViewById(R.id.arrow);
            this.stage = -2;
            this.animating = false;
            fadeOut();
        }
    }

    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(67108864);
        startActivity(intent);
        // Finishing removes this page from the back stack, so Back from the index doesn't return
        // here.
        finish();
    }

    void bindMusic() {
        bindService(new Intent(this, MusicService.class), this.connection, 1);
        // Binding is what delivers the service to the connection; bound records that unbindMusic
        // has something to undo.
        this.bound = true;
    }

    public void nextToWritingActivityB(View view) {
        this.animating = true;
        Intent newAct = new Intent(this, ExecuteWritingActivity.class);
        newAct.putExtra("activity_name", "b");
        newAct.setFlags(67108864);
        startActivity(newAct);
        // Finishing right after startActivity makes onPause see isFinishing() as true, so the
        // music isn't paused on the way out.
        finish();
    }

    void unbindMusic() {
        if (this.bound) {
            unbindService(this.connection);
            this.bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without the default Back handling.
        finish();
    }

    @Override
 protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_page_b);
        hideSystemUi();
        bindMusic();
        // Besides binding, the service is also started, so it keeps running as a started service
        // until onDestroy calls stopService.
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        this.startService(intent);
        this.loader = new PageVisibility(this);
        this.loader.setCallback(new PageBSoundCallback(this));
        this.loader.start();
        // Started after the loader; the page keeps no field for the countdown.
        PageBCountdown countdown = new PageBCountdown(this, 23000, 1000);
        countdown.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // loader is assigned in onCreate, so it is set here whenever onCreate completed.
        loader.stop();
        unbindMusic();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        // Undoes the startService call made in onCreate.
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService("power");
        // Music pauses when the screen is off, PowerManager is unavailable or the page is left
        // without finishing, as with Home. Leaving for another activity finishes this one and
        // keeps it playing.
        if (((pm != null ? !pm.isScreenOn() : true) || !isFinishing()) && this.musicService != null) {
            this.musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on each resume so the page returns to full screen after being away.
        hideSystemUi();
        // The service arrives only when the connection's onServiceConnected runs, which is after
        // binding, so an early onResume can find it still null and skip resuming.
        if (this.musicService != null) {
            this.musicService.resume();
        }
    }

    public void sayB(View view) {
        // Restores whichever picture the cursor last pointed at; on the first tap the cursor is
        // still null, hence the check.
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0f);
        this.animating = true;
        this.bShown = true;
        this.currentImage = (ImageView) findViewById(R.id.butterfly);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage = (ImageView) findViewById(R.id.ball);
        this.currentImage.animate().alpha(1.0f);
        this.currentImage = (ImageView) findViewById(R.id.balloon);
        this.currentImage.animate().alpha(1.0f);
        // Unlike the other handlers, the letter bounces without an alpha change or a cloud.
        this.currentImage = (ImageView) findViewById(R.id.balphabet);
        this.bounceAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnim.setInterpolator(this.bounceInterpolator);
        this.currentImage.startAnimation(this.bounceAnim);
        this.player = MediaPlayer.create(this, R.raw.b);
        this.player.setVolume(1.0f, 1.0f);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        // Same all-four check as the other handlers, so tapping the letter last also starts the
        // arrow fade.
        if (this.balloonShown && this.ballShown && this.butterflyShown && this.bShown) {
            this.currentImage = (ImageView) findViewById(R.id.arrow);
            this.stage = -2;
            this.animating = false;
            fadeOut();
        }
    }
}
