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

public class pageI extends AppCompatActivity {

    // set to -2 once the letter and all pictures have been played
    int phase = 0;
    /**
     * Each tap and the move to the writing page set this true. Only the start of the arrow fade
     * sets it back to false, and nothing in this class reads it.
     */
    boolean busy = false;
    /**
     * The four progress flags never reset, so once the set is complete, any later tap fades the
     * arrow again.
     */
    boolean spoken = false;
    boolean insectShown = false;
    boolean infantShown = false;
    boolean inkpotShown = false;
    /**
     * The view that fadeIn and fadeOut animate. Each handler rewrites it several times and ends on
     * the tapped view, or on the arrow after the final tap.
     */
    ImageView picture;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * The same listener object is attached to every MediaPlayer this page creates.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageICompletionListener(this);
    /**
     * The fade currently running, stored for cancelAnimation. It is null when no fade is stored.
     */
    ObjectAnimator animator;
    SpeechHelper narrator;

    /**
     * If the index page is already in the task, CLEAR_TOP removes the pages above it and reuses
     * it. finish also closes this page.
     */
    public void goToIndex(View v){
        Intent indexingPage = new Intent(this, IndexingPageStepOne.class);
        indexingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexingPage);
        finish();
    }

    /**
     * Hands "i" to the writing screen under activity_name, with busy raised before this page
     * finishes.
     */
    public void nextToWritingActivityI(View v){
        busy = true;
        Intent writingPage = new Intent(this, ExecuteWritingActivity.class);
        writingPage.putExtra("activity_name", "i");
        writingPage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(writingPage);
        finish();
    }

    /**
     * Handles the letter tap. It starts by restoring full opacity on the view the last tap left in
     * picture, such as a half-faded arrow. It then makes the three pictures opaque, cancels any
     * fade, and bounces the letter during its clip.
     */
    public void sayI(View v) {
        if (picture != null) picture.animate().alpha(1);
        busy = true;
        spoken = true;
        picture = findViewById(R.id.infant);
        picture.animate().alpha(1);
        picture = findViewById(R.id.insect);
        picture.animate().alpha(1);
        picture = findViewById(R.id.inkpot);
        picture.animate().alpha(1);
        // The old fade is cancelled before picture is reassigned, so it cannot keep fading the
        // view it was started on.
        cancelAnimation();
        picture = findViewById(R.id.ialphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // Each bounce on this page uses 0.1 and 40, and a fresh animation and interpolator are
        // built for every tap.
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.startAnimation(bounceAnimation);
        player = MediaPlayer.create(this, R.raw.i);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Example: the letter, infant and insect are done, then the inkpot is tapped. All flags
        // are true, so picture switches to the arrow, phase goes to -2, busy clears and the arrow
        // fades from 1 to 0.2.
        if (spoken && insectShown && infantShown && inkpotShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Shows the infant. Insect and inkpot are made opaque, any fade is cancelled, the infant
     * bounces at full opacity, its cloud appears and its clip plays. The letter view is left
     * alone.
     */
    public void appearInfant(View v){
        busy = true;
        infantShown = true;
        picture = (ImageView) findViewById(R.id.insect);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.inkpot);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.infantcloud);
        picture = (ImageView) findViewById(R.id.infant);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        // The cloud fades in over 400 ms, while the picture keeps the default animation duration.
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.infant);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        // Same check as in sayI. infantShown was set at the top, so this tap may be the one that
        // completes the set.
        if (spoken && insectShown && infantShown && inkpotShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Follows appearInfant, applied to the insect picture, its cloud and its clip.
     */
    public void appearInsect(View v){
        busy = true;
        insectShown = true;
        picture = (ImageView) findViewById(R.id.infant);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.inkpot);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.insectcloud);
        picture = (ImageView) findViewById(R.id.insect);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.insect);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && insectShown && infantShown && inkpotShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Follows appearInfant, applied to the inkpot picture, its cloud and its clip.
     */
    public void appearInkPot(View v){
        busy = true;
        inkpotShown = true;
        picture = (ImageView) findViewById(R.id.infant);
        picture.animate().alpha(1);
        picture = (ImageView) findViewById(R.id.insect);
        picture.animate().alpha(1);
        cancelAnimation();
        ImageView cloud = (ImageView) findViewById(R.id.inkpotcloud);
        picture = (ImageView) findViewById(R.id.inkpot);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        picture.animate().alpha(1);
        picture.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        player = MediaPlayer.create(this, R.raw.inkpot);
        player.setVolume(1.0f, 1.0f);
        player.start();
        player.setOnCompletionListener(completionListener);
        if (spoken && insectShown && infantShown && inkpotShown) {
            picture = (ImageView) findViewById(R.id.arrow);
            phase = -2;
            busy = false;
            fadeOut();
        }
    }
    /**
     * Stops and discards the stored fade. With no fade stored, it has no effect.
     */
    final void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    /**
     * Animates picture from 0.2 to 1 over 500 ms, reversing fadeOut. The stored animator lets a
     * later tap cancel it.
     */
    final void fadeIn() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 0.2f, 1f);
        animator.setDuration( 500);
        animator. addListener(new PageIFadeInListener(this));
        animator.start();
    }

    /**
     * Animates picture from 1 to 0.2 over 500 ms. The explicit start value means the view jumps to
     * full opacity first if it was partly faded.
     */
    final void fadeOut() {
        animator = ObjectAnimator.ofFloat(picture, "alpha", 1f, 0.2f);
        animator.setDuration( 500);
        animator.addListener(new PageIFadeOutListener(this));
        animator.start();
    }

    /**
     * Keeps unbindService from being called on an unbound connection, which would throw. It is set
     * as soon as bindService returns, whatever its result.
     */
    private boolean bound = false;
    private ServiceConnection connection = new LetterIServiceConnection(this);

    /**
     * BIND_AUTO_CREATE creates the service when needed. Because it is also started in onCreate, it
     * continues after unbinding until onDestroy stops it.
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
     * Only read in this class, each time after a null check, since it is null until assigned.
     */
    MusicService musicService;
    /**
     * Hides both system bars in sticky immersive mode and extends the layout under them. onResume
     * reapplies this because the bars can return while the page is in the background.
     */
    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Closes the page with finish rather than the default back handling in super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_i);

        hideSystemUi();

        // Binding precedes startService, and both act on the same MusicService.
        bindMusicService();

        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        startService(svc);
        // The narrator built here is stopped in onDestroy, which assumes onCreate got this far.
        narrator = new SpeechHelper(this);
        narrator.setCallback(new PageINarratorCallback(this));
        narrator.start();
        // The timer takes this page, 23000 and 1000 and is not kept anywhere, so this class cannot
        // cancel it.
        new LetterIHintTimer(this, 23000, 1000).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Order: narration stops, the connection is unbound, then the service is stopped, since a
        // started service would survive unbinding alone.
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
        // Music pauses when the screen is off, when no PowerManager is available, or when the
        // page is left without finishing, as with Home. Leaving for the next page finishes this
        // one and keeps it playing.
        if ((powerManager != null ? !powerManager.isScreenOn() : true) || !isFinishing()) {
            if(musicService != null)
                musicService.pause();
        }
    }

    /**
     * Resumes music only when the service reference is non-null, pairing with the guarded pause in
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
