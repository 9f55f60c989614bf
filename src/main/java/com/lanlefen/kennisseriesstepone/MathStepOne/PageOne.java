/*
 * Runs a page built around the numeral one and three item views. Tapping any of the four restores
 * the other views to full opacity, bounces the tapped view, plays its clip through a new
 * MediaPlayer and, for items, fades in a cloud. Four spoken flags record which views were tapped;
 * the handler that makes all four true points itemView at the arrow, sets arrowState to -2, clears
 * busy and dims the arrow with fadeOut. Package-private fields are shared with the listener,
 * callback, connection and timer objects that receive this. onCreate binds and starts the music
 * service and the narrator, and onDestroy stops both.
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
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageOne extends AppCompatActivity {
    com.lanlefen.kennisseriesstepone.MusicService musicService;
    /**
     * Reassigned on every tap, so it always holds the player for the latest clip.
     */
    MediaPlayer mediaPlayer;
    SpeechHelper narrator;
    /**
     * A shared cursor that each handler repoints several times: first at the views it resets, then
     * at the view it bounces, and at the arrow once all four flags are set. fadeIn and fadeOut
     * animate whatever it holds at the moment they are called.
     */
    ImageView itemView;
    ImageView cloudView;
    Animation bounceAnimation;
    /**
     * Holds the alpha animator that fadeIn or fadeOut started last, or null after
     * cancelFadeAnimation; only one animator is tracked at a time.
     */
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator springInterpolator;
    /**
     * Starts at 0, and every tap handler sets it to -2 when the arrow fade-out starts.
     */
    int arrowState = 0;
    /**
     * Set true by every tap handler and by both navigation methods; set false only when all four
     * spoken flags are true.
     */
    boolean busy = false;
    /**
     * Each flag turns true on the first tap of its view and is never reset, so once all four are
     * true every further tap starts the arrow fade-out again.
     */
    boolean spokenOne = false;
    boolean spokenHouse = false;
    boolean spokenAeroplane = false;
    boolean spokenBird = false;

    // declaring and initiating on completion listener
    MediaPlayer.OnCompletionListener completionListener = new PageOneCompletionListener(this);

    /**
     * Cancels the tracked animator and drops the reference, and does nothing when none is tracked.
     * ObjectAnimator.cancel leaves alpha at the value it had reached, so callers restore opacity
     * themselves with animate().alpha(1).
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    /**
     * True from bindMusicService until unbindMusicService, so the unbind runs at most once per
     * bind.
     */
    private boolean serviceBound = false;

    // ServiceConnection for MusicService
    private ServiceConnection serviceConnection = new PageOneServiceConnection(this);

    /**
     * Animates itemView's alpha from 0.2 to 1 over 500 ms, the reverse of fadeOut. The new
     * animator replaces fadeAnimator without cancelling the one held before.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageOneAnimatorListener(this));
        fadeAnimator.start();


    }

    /**
     * Animates itemView's alpha from 1 down to 0.2 over 500 ms. The tap handlers call it right
     * after pointing itemView at the arrow, so it is the arrow that dims; any follow-up when the
     * fade ends is left to PageOneNextAnimatorListener.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageOneNextAnimatorListener(this));
        fadeAnimator.start();
    }

    /**
     * Hides the status and navigation bars with immersive-sticky flags; onResume applies them
     * again each time the page returns to the foreground.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // Hide navigation
                        | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Opens the index page with FLAG_ACTIVITY_CLEAR_TOP and then finishes this page. Because the
     * page is finishing by the time onPause runs, music is not paused there unless the screen is
     * off.
     */
    public void goToIndex(View v) {
        busy = true;
        Intent intent;
        intent = new Intent(this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Works like goToIndex, but opens the writing activity and passes the string extra "activity"
     * with the value "one".
     */
    public void goToWritingActivityOne(View v) {
        busy = true;
        Intent intent;
        intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.putExtra("activity", "one");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * serviceBound becomes true as soon as the bind is requested, before any connection callback
     * arrives.
     */
    void bindMusicService() {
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

    /**
     * Finishes without calling super, so onPause sees the page as finishing, just as it does after
     * navigation.
     */
    @Override
    public void onBackPressed() {
        finish(); // Finish the Activity to exit it
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_one);
        hideSystemUi();
        // binding and starting pauseable music service
        bindMusicService();
        // The service is started as well as bound, so it keeps running regardless of the binding
        // until onDestroy calls stopService.
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        startService(serviceIntent);

        // music service ends

        // initiate and instantiate speech helper
        narrator = new SpeechHelper(this);
        // The callback is attached before start(). onDestroy calls narrator.stop(), which needs
        // narrator to be non-null; that holds only once onCreate has passed this point.
        narrator.setCallback(new PageOneCallback(this));

        narrator.start();
        // speech helper ends

        new OneTickTimer(this, 23000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The narrator is stopped and the service unbound and stopped only after super.onDestroy,
        // so music ends with this page even after navigation left it playing in onPause.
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
        // A missing PowerManager counts as screen off. Music pauses when the screen is off or the
        // page is left without finishing, as with Home; moving to another page finishes this one
        // and does not pause it here.
        boolean isScreenOff = powerManager == null || !powerManager.isScreenOn(); // Check if the screen is off

        // Example: pressing Home with the screen on gives false for isScreenOff and false for
        // isFinishing, so the pause runs. Tapping the index button makes isFinishing true, so
        // music continues until onDestroy stops the service.
        if (musicService != null && (isScreenOff || !isFinishing())) {
            musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // While musicService is null the resume is skipped, so music is not resumed on that pass.
        if (musicService != null) {
            musicService.resume(); // Resume music
        }
    }

    /**
     * Handler for the numeral itself. Unlike the three item handlers it shows no cloud, leaves the
     * player volume at its default, and also resets the view that the previous step left in
     * itemView.
     */
    public void sayOne(View v) {
        // itemView is read before this method assigns it, so this resets whichever view the
        // previous step left in the field, if any.
        if (itemView != null) itemView.animate().alpha(1);
        busy = true;
        spokenOne = true;
        itemView = findViewById(R.id.oneAeroplane);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.oneBird);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.oneHouse);
        itemView.animate().alpha(1);
        // Cancelling here stops any running fade, whether on the arrow or on another view, from
        // changing alpha after the resets above.
        cancelFadeAnimation();
        itemView = findViewById(R.id.one);
        // A fresh bounce animation and interpolator are built on every tap rather than reused.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.startAnimation(bounceAnimation);
        // Playback starts before the completion listener is attached; the same completionListener
        // instance serves all four clips.
        mediaPlayer = MediaPlayer.create(this, R.raw.this_is_number_one);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // The flag for this view was set above, so the check passes on whichever of the four taps
        // comes last. Example: after Aeroplane, Bird and House, a tap on One makes all four true
        // and starts the arrow fade.
        if (spokenOne && spokenHouse && spokenAeroplane && spokenBird) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Item handler: it resets only the two other item views, restores its own alpha, fades in its
     * cloud over 400 ms and plays its clip at full volume on both channels.
     */
    public void sayOneAeroplane(View v) {
        busy = true;
        spokenAeroplane = true;
        itemView = findViewById(R.id.oneBird);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.oneHouse);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.oneAeroplane);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        // Nothing here fades the cloud back out, so each cloud stays visible once it has been
        // shown.
        cloudView = findViewById(R.id.oneAeroplaneCloud);
        cloudView.animate().alpha(1).setDuration(400);
        mediaPlayer = MediaPlayer.create(this, R.raw.one_aeroplane);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenOne && spokenHouse && spokenAeroplane && spokenBird) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Same steps as sayOneAeroplane, applied to the bird view, the bird cloud and the bird clip.
     */
    public void sayOneBird(View v) {
        busy = true;
        spokenBird = true;
        itemView = findViewById(R.id.oneAeroplane);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.oneHouse);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.oneBird);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.oneBirdCloud);
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.one_bird);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenOne && spokenHouse && spokenAeroplane && spokenBird) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Same steps as sayOneAeroplane, applied to the house view, the house cloud and the house
     * clip.
     */
    public void sayOneHouse(View v) {
        busy = true;
        spokenHouse = true;
        itemView = findViewById(R.id.oneAeroplane);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.oneBird);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.oneHouse);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.oneHouseCloud);
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.one_house);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenOne && spokenHouse && spokenAeroplane && spokenBird) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }
}
