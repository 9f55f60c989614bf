/*
 * Runs a phonics word page where tapping one of five pictures (zip, vig, kid, tin, kit) brings all
 * five to full opacity, bounces the tapped one, shows its label, plays its word clip and marks it
 * done. The shared field currentImage ends each tap pointing at the tapped picture, or at the
 * arrow once all five flags are set, and fadeOut animates whatever it points to at that moment.
 * onCreate binds and starts MusicService, starts a SpeechHelper and starts a timer. onPause and
 * onResume pause and resume the bound music, and onDestroy stops all of it.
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

public class PhonicWordI extends AppCompatActivity {

    /**
     * Scratch target shared by the tap handlers and the fade methods: fadeIn and fadeOut read it
     * when they build their animator, so it must point at the intended view before either is
     * called.
     */
    ImageView currentImage;
    SpeechHelper assetLoader;

    /**
     * This class only ever sets it to -2, when the arrow fade starts; 0 is its starting value.
     */
    int stage = 0;
    /**
     * Set true by every picture tap and by goToPhonicWordO, and set back to false only when all
     * five pictures are done and the arrow fade begins.
     */
    boolean answered = false;
    MusicService musicService;

    //Declaration of stage checker variables
    boolean vigDone = false;
    /**
     * With vigDone, there is one flag per picture. Each is set by its own tap handler and never
     * cleared here, so progress lasts for the life of the activity whatever order the pictures are
     * tapped in.
     */
    boolean zipDone = false;
    boolean kidDone = false;
    boolean tinDone = false;
    boolean kitDone = false;

    /**
     * One listener instance is attached to every word clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new PhonicWordICompletionListener(this);

    //Bounce animation variables
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Holds only the latest fade started by fadeIn or fadeOut; cancelAnimation nulls it, so a
     * second cancel does nothing.
     */
    ObjectAnimator fadeAnimator;

    /**
     * Stops the held fade so it no longer changes the alpha of the view it was built on; does
     * nothing when no fade is held.
     */
    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Animates currentImage's alpha from 0.2 up to 1.0 over 500 ms and attaches a
     * PhonicWordIStepListener to that animator.
     */
    final void fadeIn(){
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordIStepListener(this));
        fadeAnimator.start();
    }

    /**
     * Mirror of fadeIn: alpha goes from 1.0 down to 0.2 over 500 ms, with a
     * PhonicWordIRetryListener attached. The tap handlers call it with currentImage set to the
     * arrow.
     */
    final void fadeOut(){
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PhonicWordIRetryListener(this));
        fadeAnimator.start();
    }

    /**
     * Hides the status and navigation bars. With IMMERSIVE_STICKY a swipe shows them only briefly,
     * and the LAYOUT flags let the content lay out as if the bars were absent.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Handles a tap on the kid picture. The other four pictures are animated to alpha 1.0 and any
     * held fade is cancelled, so a fade left running on a picture cannot keep its alpha below
     * full.
     */
    public void appearKid(View view) {
        answered = true;
        kidDone = true;
        currentImage = (ImageView) findViewById(R.id.zip);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.vig);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.tin);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kit);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.kidLabel);
        currentImage = (ImageView) findViewById(R.id.kid);
        // A fresh bounce animation and interpolator are built on each tap and stored in the
        // fields, replacing the previous tap's.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        // The view animation plays alongside the alpha animation started on the line above.
        currentImage.startAnimation(bounceAnimation);
        // The label fades in over 400 ms while the picture bounces.
        label.animate().alpha(1.0f).setDuration(400);

        // A new player is created on each tap, and its end is handled by the shared
        // completionListener.
        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_kid);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (vigDone && zipDone && kidDone && tinDone & kitDone) {
            // This branch runs on the tap that sets the last of the five flags, for example kid
            // after zip, vig, tin and kit. It runs again on every later tap, because the flags
            // stay true. The arrow becomes currentImage so that fadeOut dims it from 1.0 to 0.2.
            currentImage = (ImageView)findViewById(R.id.arrow);
            // stage -2 and answered false are written before fadeOut starts, so both are already
            // set when its listener runs.
            stage = -2;
            answered = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearKid, for the kit picture: kitDone is set, the other four are brought to
     * full opacity, kit bounces, and its label and clip play.
     */
    public void appearKit(View view) {
        answered = true;
        kitDone = true;
        currentImage = (ImageView) findViewById(R.id.zip);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kid);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.tin);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.vig);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.kitLabel);
        currentImage = (ImageView) findViewById(R.id.kit);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_kit);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (vigDone && zipDone && kidDone && tinDone & kitDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            answered = false;
            fadeOut();
        }
    }

    /**
     * Tin variant of the same handler. Tapping tin last, after zip, vig, kid and kit, is what
     * starts the arrow fade from this method.
     */
    public void appearTin(View view) {
        answered = true;
        tinDone = true;
        currentImage = (ImageView) findViewById(R.id.zip);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kid);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.vig);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kit);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.tinLabel);
        currentImage = (ImageView) findViewById(R.id.tin);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_tin);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (vigDone && zipDone && kidDone && tinDone & kitDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            answered = false;
            fadeOut();
        }
    }

    /**
     * Vig variant of the tap handler; it resets zip, kid, tin and kit before bouncing vig.
     */
    public void appearVig(View view) {
        answered = true;
        vigDone = true;
        currentImage = (ImageView) findViewById(R.id.zip);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kid);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.tin);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kit);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.vigLabel);
        currentImage = (ImageView) findViewById(R.id.vig);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_vig);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (vigDone && zipDone && kidDone && tinDone & kitDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            answered = false;
            fadeOut();
        }
    }

    /**
     * Zip variant; it resets vig first instead of zip, and the final state is the same whatever
     * the reset order.
     */
    public void appearZip(View view) {
        answered = true;
        zipDone = true;
        currentImage = (ImageView) findViewById(R.id.vig);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kid);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.tin);
        currentImage.animate().alpha(1.0f);

        currentImage = (ImageView) findViewById(R.id.kit);
        currentImage.animate().alpha(1.0f);

        cancelAnimation();
        //Membuat images berkembang berwarna satu persatu
        ImageView label = (ImageView)findViewById(R.id.zipLabel);
        currentImage = (ImageView) findViewById(R.id.zip);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        //Use custom bounce interpolator
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1.0f);
        currentImage.startAnimation(bounceAnimation);
        label.animate().alpha(1.0f).setDuration(400);

        MediaPlayer mediaPlayer =
                MediaPlayer.create(this, R.raw.phonic_word_zip);
        //Memberi suara ketika image muncul
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        //Kalau seluruh images sudah muncul, animasi panah berjalan
        if (vigDone && zipDone && kidDone && tinDone & kitDone) {
            currentImage = (ImageView)findViewById(R.id.arrow);
            stage = -2;
            answered = false;
            fadeOut();
        }
    }

    /**
     * CLEAR_TOP removes activities above an existing IndexingPageStepOne in the task. finish()
     * then ends this page, so onPause sees isFinishing() true.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * answered is set true before leaving. Like goToIndex, this finishes the page, so the music is
     * not paused on the way out.
     */
    public void goToPhonicWordO(View view) {
        answered = true;
        Intent intent = new Intent(this, PhonicWordO.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The same instance is passed to bindService and to unbindService, so the unbind matches the
     * bind.
     */
    private ServiceConnection serviceConnection = new PhonicWordIServiceConnection(this);
    /**
     * Lets unbindMusicService skip unbinding when bindMusicService has not run.
     */
    private boolean bound = false;

    /**
     * BIND_AUTO_CREATE creates MusicService if it is not already running.
     */
    void bindMusicService() {
        Intent bindIntent = new Intent(this, MusicService.class);
        bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    /**
     * Clears bound after unbinding, so a second call does nothing.
     */
    void unbindMusicService() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonic_word_i);
        hideSystemUi();
        // The service is both bound and started. Being started keeps it alive apart from the
        // binding until stopService runs in onDestroy.
        bindMusicService();

        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        startService(svc);

        // The callback is attached before start(), so it is in place for anything start()
        // triggers.
        assetLoader = new SpeechHelper(this);
        assetLoader.setCallback(new PhonicWordIMusicListener(this));
        assetLoader.start();

        // Started once per onCreate with 28000 and 1000. No reference to it is kept, so this class
        // never cancels it.
        new PhonicWordITimer(this, 28000, 1000).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // assetLoader is assigned in onCreate, so it is set by the time onDestroy runs.
        assetLoader.stop();

        // Unbinding comes before stopService, which leaves the service neither bound nor started
        // by this page.
        unbindMusicService();
        Intent svc = new Intent();
        svc.setClass(this, MusicService.class);
        stopService(svc);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Music pauses when the screen is off or the page is left without finishing, as with Home.
        // Moving to another activity finishes this one and leaves it playing. A null PowerManager
        // counts as screen off.
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean isScreenOn = powerManager != null && powerManager.isScreenOn();
        // The only case that skips pausing is the screen being on while the page is finishing.
        if (!isScreenOn || !isFinishing()) {
            // musicService is never assigned in this class, so it stays null unless set from
            // elsewhere; pause and resume are skipped while it is null.
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is applied again on every resume, since the flags set in onCreate may
        // have been cleared while the page was away.
        hideSystemUi();

        if (musicService != null) {
            musicService.resume();
        }
    }
}
