/*
 * Runs the page for the numeral seven and three item views (cups, forks, spoons). Each tap resets
 * the other views to full opacity, cancels the tracked fade, bounces the tapped view, plays its
 * clip and, for items, fades in a cloud. The handler whose tap makes all four spoken flags true
 * points itemView at the arrow, sets arrowState to -2, clears busy and calls fadeOut.
 * Package-private fields are shared with the listener, callback, connection and timer objects
 * built with this. The music service is bound and started in onCreate, paused and resumed with the
 * page, and unbound and stopped in onDestroy.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageSeven extends AppCompatActivity {
    com.lanlefen.kennisseriesstepone.MusicService musicService;
    SpeechHelper narrator;

    MediaPlayer mediaPlayer;
    /**
     * A shared cursor reassigned several times inside each handler; fadeIn and fadeOut animate
     * whatever it holds at call time, which is the arrow when the handlers call fadeOut.
     */
    ImageView itemView;
    ImageView cloudView;

    Animation bounceAnimation;
    /**
     * The most recent fadeIn or fadeOut animator, or null after cancelFadeAnimation.
     */
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator springInterpolator;
    /**
     * Every tap handler sets it to -2 when the arrow fade-out starts.
     */
    int arrowState = 0;

    /**
     * Set true by each tap and each navigation method; cleared only when all four flags are true.
     */
    boolean busy = false;
    /**
     * The flags only ever become true, so after the fourth distinct view has been tapped every
     * later tap repeats the arrow fade-out.
     */
    boolean spokenSeven = false;
    boolean spokenForks = false;
    boolean spokenSpoons = false;
    boolean spokenCups = false;


    // declaring and initiating on completion listener
    MediaPlayer.OnCompletionListener completionListener = new PageSevenCompletionListener(this);

    /**
     * Cancel leaves alpha wherever the fade had reached, and nothing in this class restores the
     * arrow's alpha afterwards.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    /**
     * Guards unbindMusicService so that unbindService is called at most once after each bind.
     */
    private boolean serviceBound = false;

    // ServiceConnection for MusicService
    private ServiceConnection serviceConnection = new PageSevenServiceConnection(this);

    /**
     * Fades itemView's alpha from 0.2 up to 1 over 500 ms, replacing fadeAnimator without
     * cancelling the animator held before.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageSevenAnimatorListener(this));
        fadeAnimator.start();


    }

    /**
     * Fades itemView's alpha from 1 down to 0.2 over 500 ms and leaves the next step to
     * PageSevenNextAnimatorListener.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageSevenNextAnimatorListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi()
    {
        View decorView = getWindow().getDecorView();
        // Immersive-sticky lets a swipe show the bars for a moment without clearing these flags;
        // onResume sets them again.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * busy is set before FLAG_ACTIVITY_CLEAR_TOP navigation to the index page; finish() makes
     * onPause treat the exit as a page change rather than as backgrounding.
     */
    public void goToIndex(View v)
    {
        busy = true;
        Intent intent;
        intent = new Intent(this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the writing activity with the string extra "activity" set to "seven"; the order of
     * setFlags and putExtra does not matter, because both only fill the intent before
     * startActivity.
     */
    public void goToWritingActivitySeven(View v)
    {
        busy = true;
        Intent intent;
        intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "seven");
        startActivity(intent);
        finish();
    }

    void bindMusicService() {
        // The flag is set without waiting for the connection, so unbind is attempted on destroy
        // whenever a bind was requested.
        bindService(new Intent(this, com.lanlefen.kennisseriesstepone.MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        serviceBound = true;
    }


    // method to unbind MusicService
    void unbindMusicService() {
        if (serviceBound) {
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Finishing directly makes isFinishing() true in onPause, so music pauses on exit only if
        // the screen is off.
        finish(); // Finish the Activity to exit it
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_seven);
        hideSystemUi();

        // binding and starting pauseable music service
        bindMusicService();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        // A started service keeps running after unbinding until stopService, which onDestroy
        // calls.
        startService(serviceIntent);
        // music service ends

        // initiate and instantiate speech helper
        narrator = new SpeechHelper(this);
        // The callback is registered before the narrator starts; narrator must be set here for
        // onDestroy's stop() call.
        narrator.setCallback(new PageSevenCallback(this));

        narrator.start();
        // speech helper ends

        new SevenTickTimer(this,23000,1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy: stop the narrator, unbind, then stop the service so
        // that music ends with the page.
        narrator.stop();
        unbindMusicService();
        // Stop the music service together with this page.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        stopService(serviceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // A null PowerManager is treated as screen off. Pausing when the screen is off or the page
        // is left without finishing, as with Home, lets music continue when moving to another page
        // finishes this one.
        boolean isScreenOff = powerManager == null || !powerManager.isScreenOn(); // Check if the screen is off

        // Example: screen turned off while the page is open means isScreenOff is true, so music
        // pauses even if the page is finishing.
        if (musicService != null && (isScreenOff || !isFinishing())) {
            musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // A null musicService skips the resume, while hideSystemUi above runs on every resume.
        if (musicService != null) {
            musicService.resume(); // Resume music
        }
    }

    /**
     * Handler for the numeral: it shows no cloud and sets no volume. Unlike PageOne's numeral
     * handler it does not reset the view left in itemView by the previous step, so the arrow keeps
     * its dimmed alpha.
     */
    public void saySeven(View view) {

        busy = true;
        spokenSeven = true;
        itemView = findViewById(R.id.sevenCups);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sevenSpoons);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sevenForks);
        itemView.animate().alpha(1);
        // The forks view stays in itemView across the cancel, so its alpha is set to 1 both before
        // and after the fade is stopped.
        cancelFadeAnimation();
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.seven);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.startAnimation(bounceAnimation);
        // A new player is created for each tap; completionListener is attached after start().
        mediaPlayer = MediaPlayer.create(this,R.raw.this_is_number_seven);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Passes only on the tap that completes the set or any tap after it. Example: Cups, Forks,
        // Spoons, then Seven makes all four true, so the arrow dims.
        if (spokenSeven && spokenForks && spokenSpoons && spokenCups) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Item handler: it resets the two other items, cancels the fade, bounces its own view at full
     * alpha, fades its cloud in over 400 ms and plays at volume 1 on both channels.
     */
    public void saySevenCups(View view) {

        busy = true;
        spokenCups = true;
        itemView = findViewById(R.id.sevenSpoons);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sevenForks);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sevenCups);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sevenCupsCloud);
        // The cloud is only ever faded in, so it stays visible for the rest of the page.
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.seven_cups);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSeven && spokenForks && spokenSpoons && spokenCups) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Same sequence as saySevenCups for the forks view, cloud and clip.
     */
    public void saySevenForks(View view) {

        busy = true;
        spokenForks = true;
        itemView = findViewById(R.id.sevenCups);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sevenSpoons);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sevenForks);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sevenForksCloud);
        cloudView.animate().alpha(1).setDuration(400);
        mediaPlayer = MediaPlayer.create(this, R.raw.seven_forks);
        mediaPlayer.setVolume(1,1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSeven && spokenForks && spokenSpoons && spokenCups) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Same sequence as saySevenCups for the spoons view, cloud and clip.
     */
    public void saySevenSpoons(View view) {
        busy = true;
        spokenSpoons = true;
        itemView = findViewById(R.id.sevenCups);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sevenForks);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sevenSpoons);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sevenSpoonsCloud);
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.seven_spoons);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSeven && spokenForks && spokenSpoons && spokenCups) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }
}
