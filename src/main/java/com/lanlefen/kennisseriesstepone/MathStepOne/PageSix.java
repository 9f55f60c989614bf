/*
 * Runs the page for the numeral six and three item views (bags, bottles, tomatoes). A tap resets
 * views to full opacity, cancels the tracked fade, bounces the tapped view with a
 * damped-oscillation interpolator, plays its clip through a new MediaPlayer and, for items, shows
 * a cloud. Four spoken flags mark the tapped views; the handler that makes all of them true aims
 * itemView at the arrow, sets arrowState to -2, clears busy and starts fadeOut. Fields are
 * package-private so that the listener, callback, connection and timer objects given this can
 * reach them. onCreate binds and starts the music service, and onDestroy unbinds and stops it.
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

public class PageSix extends AppCompatActivity {
    com.lanlefen.kennisseriesstepone.MusicService musicService;
    SpeechHelper narrator;
    /**
     * Each flag becomes true on the first tap of its view and is never cleared; every handler
     * checks all four after setting its own.
     */
    boolean spokenSix = false;
    boolean spokenBags = false;
    boolean spokenBottles = false;
    boolean spokenTomatoes = false;
    /**
     * Reassigned repeatedly inside each handler; its value when fadeIn or fadeOut runs decides
     * which view fades, and the handlers point it at the arrow before fadeOut.
     */
    ImageView itemView;
    ImageView cloudView;

    Animation bounceAnimation;
    /**
     * The animator last started by fadeIn or fadeOut, or null once cancelled.
     */
    ObjectAnimator fadeAnimator;
    DampedOscillationInterpolator springInterpolator;
    /**
     * Each handler sets it to -2 when it starts the arrow fade-out.
     */
    int arrowState = 0;
    /**
     * Set true on every tap and navigation; false again only once all four views have been tapped.
     */
    boolean busy = false;

    /**
     * Stops the current fade and forgets it. The view keeps the alpha reached at the moment of
     * cancel, which is why handlers call animate().alpha(1) on views themselves.
     */
    final void cancelFadeAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }


    // declaring and initiating on completion listener
    MediaPlayer.OnCompletionListener completionListener = new PageSixCompletionListener(this);
    // end of on completion listener.
    MediaPlayer mediaPlayer;

    // music service binding state
    private boolean serviceBound = false;


    /**
     * The connection object receives this page, giving it access to the package-private
     * musicService field.
     */
    private ServiceConnection serviceConnection = new PageSixServiceConnection(this);
    // music service initiation ends

    final void fadeIn() {
        // Fades itemView's alpha from 0.2 to 1 over 500 ms; the new animator replaces fadeAnimator
        // without cancelling the previous one.
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageSixFirstAnimationListener(this));
        fadeAnimator.start();


    }

    /**
     * Dims itemView's alpha from 1 to 0.2 over 500 ms; when called from a tap handler, itemView is
     * the arrow. Completion handling belongs to PageSixSecondAnimationListener.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(itemView, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PageSixSecondAnimationListener(this));
        fadeAnimator.start();
    }

    /**
     * Applies immersive-sticky full-screen flags; onResume calls this again so that the bars are
     * hidden after each return to the page.
     */
    private void hideSystemUi()
    {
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
     * Marks the page busy, opens the index page with FLAG_ACTIVITY_CLEAR_TOP and finishes, so
     * onPause leaves music running unless the screen is off.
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
     * Opens the writing activity with the string extra "activity" set to "six", then finishes this
     * page.
     */
    public void goToWritingActivitySix(View v)
    {
        busy = true;
        Intent intent;
        intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "six");
        startActivity(intent);
        finish();
    }

    // binds music service
    void bindMusicService() {
        // serviceBound turns true once the bind is requested, which lets unbindMusicService run in
        // onDestroy.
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
        // No super call; finishing here makes isFinishing() true during onPause.
        finish(); // Finish the Activity to exit it
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_six);
        hideSystemUi();
        // binding and starting pauseable music service
        bindMusicService();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        // Started as well as bound, so the service survives the unbind until stopService in
        // onDestroy.
        startService(serviceIntent);
        // music service ends

        // initiate and instantiate speech helper
        narrator = new SpeechHelper(this);
        // The narrator receives its callback before start(); onDestroy calls narrator.stop(),
        // which needs narrator to have been set here.
        narrator.setCallback(new PageSixServiceCallback(this));
        narrator.start();
        // speech helper ends

        new PageSixCountdownTimer(this,23000,1000).start();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After super.onDestroy, the narrator is stopped, the service unbound and then stopped, so
        // music does not outlive this page.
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
        // No PowerManager is taken as screen off. Leaving the page with the screen on pauses music
        // here only when the page is not finishing, as with Home.
        boolean isScreenOff = powerManager == null || !powerManager.isScreenOn(); // Check if the screen is off

        // Example: Home with the screen on pauses music because the page is not finishing, while
        // goToIndex leaves it playing until onDestroy stops the service.
        if (musicService != null && (isScreenOff || !isFinishing())) {
            musicService.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // With musicService still null the resume is skipped; hideSystemUi above still runs.
        if (musicService != null) {
            musicService.resume(); // Resume music
        }
    }








    /**
     * itemView is read before any assignment in this method, so the call acts on the view left in
     * the field by the previous step, if any.
     */
    public void saySix(View v) {
        // restore full opacity of the other views before highlighting the current one.
        if (itemView != null) itemView.animate().alpha(1);

        busy = true;
        spokenSix = true;
        // Besides the view left over from the previous step, the three item views are reset
        // explicitly, so every item returns to full alpha before the numeral bounces.
        itemView = findViewById(R.id.sixBags);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sixTomatoes);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sixBottles);
        itemView.animate().alpha(1);
        // Cancelling stops a running arrow or item fade from changing alpha after the resets
        // above.
        cancelFadeAnimation();
        itemView = findViewById(R.id.six);
        // A new bounce animation and interpolator are created for every tap.
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.startAnimation(bounceAnimation);
        // The numeral clip plays at the player's default volume, and its completion listener is
        // attached after start().
        mediaPlayer = MediaPlayer.create(this, R.raw.this_is_number_six);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // The flag for this view was set above, so the check passes on the tap that completes the
        // set. Example: Bags, Bottles and Tomatoes first, then Six makes all four true and the
        // arrow dims.
        if (spokenSix && spokenTomatoes && spokenBottles && spokenBags) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }

    /**
     * Item handler: it resets the tomatoes and bottles views, bounces the bags view at full alpha,
     * fades in its cloud over 400 ms and plays its clip at volume 1 on both channels.
     */
    public void saySixBags(View v) {
        // restore full opacity of the other views before highlighting the current one.

        busy = true;
        spokenBags = true;
        itemView = findViewById(R.id.sixTomatoes);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sixBottles);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sixBags);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sixBagsCloud);
        // The cloud is only ever faded in, so it remains visible after its first tap.
        cloudView.animate().alpha(1).setDuration(400);
        mediaPlayer = MediaPlayer.create(this, R.raw.six_bags);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSix && spokenTomatoes && spokenBottles && spokenBags) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();

        }
    }
    /**
     * Same sequence as saySixBags for the bottles view, cloud and clip.
     */
    public void saySixBottles(View v) {
        // restore full opacity of the other views before highlighting the current one.

        busy = true;
        spokenBottles = true;
        itemView = findViewById(R.id.sixBags);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sixBottles);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sixBottles);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sixBottlesCloud);
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.six_bottles);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSix && spokenTomatoes && spokenBottles && spokenBags) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Same sequence as saySixBags for the tomatoes view, cloud and clip; it resets the bags and
     * bottles views first.
     */
    public void saySixTomatoes(View v) {
        // restore full opacity of the other views before highlighting the current one.
        busy = true;
        spokenTomatoes = true;
        itemView = findViewById(R.id.sixBags);
        itemView.animate().alpha(1);
        itemView = findViewById(R.id.sixBottles);
        itemView.animate().alpha(1);
        cancelFadeAnimation();
        itemView = findViewById(R.id.sixTomatoes);
        bounceAnimation= android.view.animation.AnimationUtils.loadAnimation(this, R.anim.bounce);
        springInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(springInterpolator);
        itemView.animate().alpha(1);
        itemView.startAnimation(bounceAnimation);
        cloudView = findViewById(R.id.sixTomatoesCloud);
        cloudView.animate().alpha(1).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.six_tomatoes);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if (spokenSix && spokenTomatoes && spokenBottles && spokenBags) {
            itemView = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }
}
