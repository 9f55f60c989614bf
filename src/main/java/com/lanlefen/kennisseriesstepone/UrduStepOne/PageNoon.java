/*
 * Runs a lesson page with four tappable pictures. Each tap marks its picture done, brings the
 * others to full alpha, stops any running fade, bounces the tapped view and plays that picture's
 * clip. Once all four are done, the tap that completes the set and every later tap fade the arrow
 * view. currentImage is a shared cursor that the handlers repoint, and fadeIn and fadeOut animate
 * whatever it holds at call time, keeping the animator in fadeAnimator for cancelAnimator.
 * Creation binds and starts the music service and a SpeechHelper; pause and resume follow the
 * page, and destruction stops and unbinds them.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageNoon extends androidx.appcompat.app.AppCompatActivity {

    MusicService musicService;
    SpeechHelper contentLoader;

    /**
     * Repointed several times inside each tap handler; fadeIn and fadeOut act on whichever view it
     * holds when they are called, so its last assignment before a fade decides what fades.
     */
    ImageView currentImage;
    Intent writingIntent;

    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;

    MediaPlayer mediaPlayer;

    /**
     * Holds only the latest fade; cancelAnimator cancels and clears it, while fadeIn and fadeOut
     * overwrite it without cancelling.
     */
    ObjectAnimator fadeAnimator;

    int arrowState = 0;

    /**
     * Set true by every tap handler and by the writing-page launch; only the all-done branch of a
     * tap handler clears it.
     */
    boolean inProgress = false;
    /**
     * Each flag is set only by its own tap handler and never cleared here, so the tap order is
     * free and a repeated tap adds nothing. For example, noon, nalka and nashpati leave the set
     * incomplete until narial is tapped.
     */
    boolean noonDone = false, nalkaDone = false, nashpatiDone = false, narialDone = false;

    MediaPlayer.OnCompletionListener completionListener = new NoonCompletionListener(this);

    private boolean bound = false;
    private ServiceConnection serviceConnection = new NoonServiceConnection(this);

    // Binds this page to the music service
    void bindMusic() {
        bindService(new Intent(PageNoon.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        // unbindService throws IllegalArgumentException for a connection that is not registered,
        // so the flag keeps a repeat or early call from reaching it.
        if ( bound ) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    final void cancelAnimator() {
        if ( fadeAnimator != null ) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn() {
        // Alpha runs from 0.2 to 1 over 500 ms on currentImage as it is now, so callers must point
        // it at the target view first.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new NoonFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // The reverse of fadeIn, from 1 down to 0.2 over 500 ms. The animator already in the field
        // is replaced, not cancelled, so callers run cancelAnimator first, as the tap handlers do.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new NoonFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        View v = this.getWindow().getDecorView();
        // The layout flags draw content behind the status and navigation bars, and the hide flags
        // remove both bars. IMMERSIVE_STICKY lets a swipe reveal the bars briefly before they hide
        // again.
        v.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Tap handler for the nalka picture; the View argument is not used. Every picture handler on
     * this page runs the same steps, differing only in which view, cloud and clip it uses.
     */
    public void appearNalka(View view) {

        inProgress = true;

        nalkaDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.nashpati);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.narial);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView nalkaCloud = (ImageView) findViewById(R.id.nalkaCloud);
        // Only this picture's cloud is revealed, over 400 ms. Nothing on this page lowers a
        // cloud's alpha again, so clouds from earlier taps stay visible.
        nalkaCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.nalka);

        bounceAnimation = AnimationUtils.loadAnimation(PageNoon.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        // The bounce is a view Animation, separate from the alpha property, so this fade-up and
        // the bounce run at the same time.
        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        // A new player is made on each tap. The field is overwritten and the previous player is
        // not stopped here, so an earlier clip can still be playing.
        mediaPlayer = MediaPlayer.create(PageNoon.this, R.raw.noon_nalka);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( noonDone && nalkaDone && nashpatiDone && narialDone ) {

            // fadeOut animates currentImage, so it has to point at the arrow before the call
            // below.
            currentImage = (ImageView) findViewById(R.id.arrow);
            // The check runs in each handler, so whichever of the four taps comes last lands here;
            // any later tap lands here again and restarts the arrow fade.
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    public void appearNarial(View view) {

        inProgress = true;

        narialDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.nashpati);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.nalka);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView narialCloud = (ImageView) findViewById(R.id.narialCloud);
        narialCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.narial);

        bounceAnimation = AnimationUtils.loadAnimation(PageNoon.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PageNoon.this, R.raw.noon_narial);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( noonDone && nalkaDone && nashpatiDone && narialDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    public void appearNashpati(View view) {

        inProgress = true;

        nashpatiDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.nalka);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.narial);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView nashpatiCloud = (ImageView) findViewById(R.id.nashpatiCloud);
        nashpatiCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.nashpati);

        bounceAnimation = AnimationUtils.loadAnimation(PageNoon.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PageNoon.this, R.raw.noon_nashpati);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( noonDone && nalkaDone && nashpatiDone && narialDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }
    }

    /**
     * Whichever view currentImage last held, if any, goes to full alpha first.
     */
    public void appearNoon(View view) {

        if (currentImage != null) currentImage.animate()
                .alpha(1);

        inProgress = true;

        noonDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.nashpati);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.nalka);
        currentImage.animate()
                .alpha(1);


        currentImage = (ImageView) findViewById(R.id.narial);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Unlike the picture handlers, this one reveals no cloud and does not animate this view's
        // alpha; it only bounces the view and plays its clip.
        currentImage = (ImageView) findViewById(R.id.noon);

        bounceAnimation = AnimationUtils.loadAnimation(PageNoon.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PageNoon.this, R.raw.noon);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( noonDone && nalkaDone && nashpatiDone && narialDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    public void goToIndex(View view) {

        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // With CLEAR_TOP, if the index activity is already in the task, the activities above it
        // are closed rather than a second copy being stacked on top.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        // Finishing means onPause sees isFinishing() as true, so with the screen on the music
        // keeps playing into the next page.
        finish();

    }

    // On click, the user enters the writing environment
    public void goToWritingActivityNoon(View view) {

        inProgress = true;

        // launch the writing activity
        writingIntent = new Intent(PageNoon.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "noon");
        startActivity(writingIntent);
        finish();

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_noon);

        hideSystemUi();

        bindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PageNoon.this, MusicService.class);
        // The service is both bound and started, so it outlives this binding alone; stopService in
        // onDestroy ends the started state.
        startService(musicIntent);

        contentLoader = new SpeechHelper(PageNoon.this);
        contentLoader.setCallback(new NoonPlaybackCallback(PageNoon.this));
        contentLoader.start();

        new NoonCountDownTimer(this, 23000L, 1000L).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentLoader.stop();

        unbindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PageNoon.this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause() {

        super.onPause();

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        boolean screenOn;

        // With no PowerManager the screen counts as off, which forces the pause below.
        if ( powerManager == null ) {
            screenOn = false;
        } else {
            screenOn = powerManager.isScreenOn();
        }

        // Music keeps playing when the page finishes for the next one, and pauses when the screen
        // is off or the page is left without finishing (Home).
        if ( !screenOn || !isFinishing() ) {
            // Example: with the screen on and the page finishing, !true || !true is false, so
            // there is no pause. Pressing Home with the screen on makes !isFinishing() true, so
            // the music pauses.
            if ( musicService != null ) {
                musicService.pause();
            }
        }

    }

    @Override

    protected void onResume() {

        super.onResume();

        // Reapplied so the fullscreen state is set again whenever the page returns to the
        // foreground, not only at creation.
        hideSystemUi();

        if ( musicService != null ) {
            musicService.resume();
        }

    }
}
