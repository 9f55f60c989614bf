/*
 * Runs a lesson page with four tappable pictures and their clips. The tapped view bounces, the
 * other pictures return to full alpha, and a done flag is set for it. Each handler then checks all
 * four flags and, once they are all set, repoints currentImage at the arrow and fades it. fadeIn,
 * fadeOut and cancelAnimator share fadeAnimator and act on whatever currentImage holds. The music
 * service is bound and started in onCreate, paused and resumed with the page, and unbound and
 * stopped in onDestroy, and a SpeechHelper runs alongside it.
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

public class PagePay extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Never assigned in this class; every use checks it for null, so pause and resume are skipped
     * while it stays null.
     */
    MusicService musicService;
    SpeechHelper contentLoader;

    /**
     * Scratch cursor reused by all handlers; after a tap it holds either the tapped view or, once
     * all four are done, the arrow.
     */
    ImageView currentImage;
    Intent writingIntent;

    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;

    MediaPlayer mediaPlayer;

    ObjectAnimator fadeAnimator;

    /**
     * Starts at 0; the only value this class writes is -2, when all four pictures are done.
     */
    int arrowState = 0;

    boolean inProgress = false;
    /**
     * Flags are only ever set to true here. The set completes on whichever tap supplies the last
     * missing flag, for example pay after poda, payalla and pankha.
     */
    boolean payDone = false, podaDone = false, payallaDone = false, pankhaDone = false;

    /**
     * One listener instance, attached to every MediaPlayer this page creates.
     */
    MediaPlayer.OnCompletionListener completionListener = new PayCompletionListener(this);

    private boolean bound = false;
    private ServiceConnection serviceConnection = new PayServiceConnection(this);

    // Binds this page to the music service
    void bindMusic() {
        // BIND_AUTO_CREATE creates the service for this binding if it is not already running; the
        // startService call in onCreate comes after this.
        bindService(new Intent(PagePay.this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        if ( bound ) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    final void cancelAnimator() {
        // Does nothing when no fade is stored, and clearing the field makes a second call do
        // nothing as well.
        if ( fadeAnimator != null ) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    final void fadeIn() {
        // The target is read from currentImage at this moment: alpha goes from 0.2 to 1 over 500
        // ms.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PayFadeInListener(this));
        fadeAnimator.start();
    }

    final void fadeOut() {
        // Dims currentImage from 1 to 0.2 over 500 ms and overwrites fadeAnimator without
        // cancelling the previous animator.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new PayFadeOutListener(this));
        fadeAnimator.start();
    }

    private void hideSystemUi() {
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Tap handler for pankha; the View argument is not used. The other three handlers follow the
     * same order: flag, restore the others, cancel, cloud, bounce, clip, then the all-done check.
     */
    public void appearPankhaCloud(View view) {

        inProgress = true;

        pankhaDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.payalla);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.poda);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView pankhaCloud = (ImageView) findViewById(R.id.pankhacloud);
        // Reveals this picture's cloud over 400 ms; no code here hides it again, so it stays
        // visible after later taps.
        pankhaCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.pankha);

        // A fresh Animation on each tap, so the interpolator set below never replaces one on an
        // animation still running from an earlier tap.
        bounceAnimation = AnimationUtils.loadAnimation(PagePay.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        // Setting the interpolator after loading overrides any interpolator declared in the bounce
        // resource.
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        // The mediaPlayer field is overwritten on each tap, and the earlier player is not stopped
        // here.
        mediaPlayer = MediaPlayer.create(PagePay.this, R.raw.pay_pankha);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( payDone && podaDone && payallaDone && pankhaDone ) {

            // Repointing must come before fadeOut, since fadeOut animates whatever currentImage
            // holds.
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            // cancelAnimator already ran above, so the fade being replaced is not left running.
            fadeOut();

        }

    }

    /**
     * currentImage is used before any lookup here; the view it held, if any, is brought to full
     * alpha.
     */
    public void appearPay(View view) {

        if (currentImage != null) currentImage.animate()
                .alpha(1);

        inProgress = true;

        payDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.pankha);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.payalla);
        currentImage.animate()
                .alpha(1);


        currentImage = (ImageView) findViewById(R.id.poda);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Unlike the picture handlers, this one reveals no cloud and leaves this view's alpha
        // untouched; it only bounces the view and plays its clip.
        currentImage = (ImageView) findViewById(R.id.pay);

        bounceAnimation = AnimationUtils.loadAnimation(PagePay.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PagePay.this, R.raw.pay);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( payDone && podaDone && payallaDone && pankhaDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            // Tapping pay last completes the set just as any picture can, and repeating any tap
            // after that restarts the arrow fade.
            fadeOut();

        }

    }

    /**
     * Tap handler for payalla; it restores pankha and poda and leaves the pay view as it is.
     */
    public void appearPayallaCloud(View view) {

        inProgress = true;

        payallaDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.pankha);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.poda);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView payallaCloud = (ImageView) findViewById(R.id.payallacloud);
        payallaCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.payalla);

        bounceAnimation = AnimationUtils.loadAnimation(PagePay.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PagePay.this, R.raw.pay_payalla);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( payDone && podaDone && payallaDone && pankhaDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }

    }

    /**
     * Tap handler for poda, restoring pankha and payalla; the View argument is not used.
     */
    public void appearPodaCloud(View view) {

        inProgress = true;

        podaDone = true;

        // Show the other pictures
        currentImage = (ImageView) findViewById(R.id.pankha);
        currentImage.animate()
                .alpha(1);

        currentImage = (ImageView) findViewById(R.id.payalla);
        currentImage.animate()
                .alpha(1);

        // Stop any running fade animation
        cancelAnimator();

        // Show the relevant cloud
        ImageView podaCloud = (ImageView) findViewById(R.id.podacloud);
        podaCloud.animate()
                .alpha(1.0f)
                .setDuration(400);

        currentImage = (ImageView) findViewById(R.id.poda);

        bounceAnimation = AnimationUtils.loadAnimation(PagePay.this, R.anim.bounce);

        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate()
                .alpha(1.0f);

        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(PagePay.this, R.raw.pay_poda);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Enable forward navigation if all are done
        if ( payDone && podaDone && payallaDone && pankhaDone ) {

            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;

            inProgress = false;

            fadeOut();

        }
    }

    public void goToIndex(View view) {

        Intent indexIntent = new Intent(this, IndexingPageUrduStepOne.class);
        // CLEAR_TOP closes any activities above an existing index activity in the task instead of
        // stacking a new copy.
        indexIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(indexIntent);
        // Because the page finishes, onPause with the screen on skips pausing the music.
        finish();

    }

    // On click, the user enters the writing environment
    public void goToWritingActivityPay(View view) {

        // Set before leaving and never cleared, since the page finishes below.
        inProgress = true;

        // launch the writing activity
        writingIntent = new Intent(PagePay.this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The "activity" extra is the only page-specific data handed to the writing screen from
        // here.
        writingIntent.putExtra("activity", "pay");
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
        setContentView(R.layout.activity_page_pay);

        hideSystemUi();

        bindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PagePay.this, MusicService.class);
        // The service is both bound and started, so unbinding alone does not end it; onDestroy
        // also calls stopService.
        startService(musicIntent);

        contentLoader = new SpeechHelper(PagePay.this);
        // The callback is attached before start().
        contentLoader.setCallback(new PayMusicController(PagePay.this));
        contentLoader.start();

        // The timer is not kept in a field, so nothing in this class refers to it after start.
        new PayCountdownTimer(this, 23000L, 1000L).start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentLoader.stop();

        // Unbinding comes before stopService; the service ends only once it is both unbound and
        // stopped.
        unbindMusic();

        Intent musicIntent = new Intent();
        musicIntent.setClass(PagePay.this, MusicService.class);
        stopService(musicIntent);
    }

    @Override
    protected void onPause() {

        super.onPause();

        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);

        boolean screenOn;

        if ( powerManager == null ) {
            // A missing PowerManager is treated as screen off, so the music pauses below.
            screenOn = false;
        } else {
            screenOn = powerManager.isScreenOn();
        }

        // Music pauses when the screen is off or the page is left without finishing (Home).
        // Leaving for another page finishes this one and keeps it playing.
        if ( !screenOn || !isFinishing() ) {
            // Example: leaving through goToIndex with the screen on gives !true || !true, false,
            // so the music keeps playing.
            if ( musicService != null ) {
                musicService.pause();
            }
        }

    }

    @Override

    protected void onResume() {

        super.onResume();

        // Reapplied on every return to the foreground, not only in onCreate.
        hideSystemUi();

        if ( musicService != null ) {
            musicService.resume();
        }

    }
}
