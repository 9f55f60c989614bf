/*
 * Runs one letter page: tapping the letter or one of its three pictures bounces that view, makes
 * the other pictures fully opaque and plays a matching clip. Each tap handler sets its own flag
 * before testing all four, so whichever tap comes last starts the arrow fading. The fields busy,
 * phase, picture and animator are package-private, so the listener, narrator and timer objects
 * built with this page can reach them. Background music comes from MusicService. The page binds
 * and starts it in onCreate, pauses and resumes it with the page, and unbinds and stops it in
 * onDestroy.
 */
package com.lanlefen.kennisseriesstepone;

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

public class pageG extends AppCompatActivity {

    // set to -2 once the letter and all pictures have been played
    int phase = 0;
    /**
     * Every tap handler and the move to the writing page set this true. It drops to false only
     * when the arrow starts fading, and this class never reads it.
     */
    boolean busy = false;
    /**
     * This flag and the three Shown flags only go from false to true, so once all four hold, every
     * later tap starts the arrow fade again.
     */
    boolean spoken = false;
    boolean girlShown = false;
    boolean grapesShown = false;
    boolean glassShown = false;
    /**
     * This is the view that the next fadeIn or fadeOut acts on. Each handler reassigns it several
     * times and leaves it on the tapped view, or on the arrow once all four taps are done.
     */
    ImageView picture;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * One listener instance is attached to every MediaPlayer the handlers create.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageGCompletionListener(this);
    /**
     * Holds the running fade so that cancelAnimation can stop it. It is null when no fade has been
     * started or after a cancel.
     */
    ObjectAnimator animator;
    SpeechHelper narrator;

    /**
     * With CLEAR_TOP, if the index page is already in the task, the pages above it are removed and
     * it comes forward instead of a new copy being stacked. finish then closes this page as well.
     */
    public void goToIndex(View v){
        Intent indexingPage = new Intent(this, IndexingPageStepOne.class);
        indexingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingPage);
        finish();
    }

    /**
     * Sends the letter "g" under the key activity_name to the writing screen, setting busy before
     * this page closes.
     */
    public void nextToWritingActivityG(View v){
        busy = true;
        Intent writingPage = new Intent(this, ExecuteWritingActivity.class);
        writingPage.putExtra("activity_name", "g");
        writingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(writingPage);
        finish();
    }

    /**
     * Handles a tap on the letter. It first restores full opacity on whatever view the previous
     * tap left in picture, such as the arrow partway through a fade. It then makes all three
     * pictures opaque, stops any fade, and bounces the letter while its clip plays.
     */
    public void sayG(View v) {
        if (picture != null) picture.animate().alpha(1);
        busy = true;
        spoken = true;
        picture = findViewById(R.id.girl);
        picture.animate().alpha(1);
        picture = findViewById(R.id.grapes);
        picture.animate().alpha(1);
        picture = findViewById(R.id.glass);
        picture.animate().alpha(1);
        // Stops the old fade before picture is pointed at the letter, so that fade does not keep
        // changing the alpha of the view it started on.
        cancelAnimation();
        picture = findViewById(R.id.galphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Every bounce on this page uses the same arguments, 0.1 and 40, and each tap loads a new
        // animation and interpolator.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.startAnimation(bounceAnimation);
        player = MediaPlayer.create(this, R.raw.g);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Worked case: the letter, girl and grapes have been tapped, then glass is tapped. All
        // four flags now hold, so picture becomes the arrow, phase is set to -2, busy is cleared
        // and the arrow fades from 1 to 0.2.
        if (spoken && girlShown && glassShown && grapesShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Shows the girl. It makes grapes and glass opaque, stops any fade, bounces the girl at full
     * opacity, reveals her cloud and plays her clip. The letter view is left untouched.
     */
    public void appearGirl(View v){
        busy = true;
        girlShown = true;
        picture = (ImageView) findViewById(R.id.grapes);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.glass);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.girlcloud);
        picture = (ImageView) findViewById(R.id.girl);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        // The cloud reaches full opacity over 400 ms, while the picture itself uses the default
        // animation duration.
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.girl);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // This is the same completion test as in sayG. Because girlShown was set at the top, this
        // tap can be the one that completes the set.
        if (spoken && girlShown && glassShown && grapesShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGirl, applied to the grapes picture, its cloud and its clip.
     */
    public void appearGrapes(View v){
        busy = true;
        grapesShown = true;
        picture = (ImageView) findViewById(R.id.girl);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.glass);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.grapescloud);
        picture = (ImageView) findViewById(R.id.grapes);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.grapes);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && girlShown && glassShown && grapesShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Same sequence as appearGirl, applied to the glass picture, its cloud and its clip.
     */
    public void appearGlass(View v){
        busy = true;
        glassShown = true;
        picture = (ImageView) findViewById(R.id.girl);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.grapes);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.glasscloud);
        picture = (ImageView) findViewById(R.id.glass);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.glass);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && girlShown && glassShown && grapesShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Cancels and forgets the current fade. If nothing is running, it does nothing.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Raises picture from 0.2 back to 1 over 500 ms, the reverse of fadeOut. The animator is kept
     * in a field so a later tap can cancel it.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 0.2f, 1f);
        animator.setDuration( 500);
        animator. addListener(new PageGAnimationListener(this));
        animator.start();
    }

    /**
     * Lowers picture from 1 to 0.2 over 500 ms. Because ofFloat gets an explicit start value, the
     * fade begins at full opacity even if the view was partly faded.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 1f, 0.2f);
        animator.setDuration( 500);
        animator.addListener(new PageGFadeListener(this));
        animator.start();
    }

    /**
     * Guards unbindService, which throws if the connection is not bound. It is set right after
     * bindService, whatever that call returns.
     */
    private boolean bound = false;
    private ServiceConnection connection = new PageGServiceConnection(this);

    /**
     * BIND_AUTO_CREATE creates the service if it is not running. onCreate also starts it, so the
     * service outlives this binding until onDestroy stops it.
     */
    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusicService() {
        if(bound) {
            unbindService(connection);
            bound = false;
        }
    }

    MediaPlayer player;
    /**
     * This class only reads this reference, and always behind a null check, because it stays null
     * until assigned.
     */
    MusicService musicService;
    /**
     * Hides the status and navigation bars in sticky immersive mode and lays content out beneath
     * them. onResume calls this again because the bars can return while the page is in the
     * background.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Closes the page directly instead of passing the press to super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_g);

        hideSystemUi();

        // Binding happens before startService, and both target the same MusicService.
        bindMusicService();

        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        startService(svc);
        // The narrator is created here and stopped in onDestroy, so onDestroy depends on onCreate
        // having reached this line.
        narrator = new SpeechHelper(this);
        narrator.setCallback(new PageGNarratorCallback(this));
        narrator.start();
        // The timer receives this page together with 23000 and 1000. It is not kept in a field, so
        // nothing in this class cancels it.
        new PageGCountdownTimer(this, 23000, 1000).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Narration stops first, then the service is unbound, then stopped. Unbinding alone would
        // not end a service that was also started.
        narrator.stop();
        unbindMusicService();
        // end music service
        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        stopService(svc);


    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off, when no PowerManager is available, or when the page
        // is left without finishing (Home). Finishing it to open the next page keeps it playing.
        if ((powerManager != null ? !powerManager.isScreenOn() : true) || !isFinishing()) {
            if(musicService != null)
                musicService.pause();
        }
    }

    /**
     * Resumes music only when the service reference is set, matching the null-checked pause in
     * onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        if(musicService != null)
            musicService.resume();
    }
}
