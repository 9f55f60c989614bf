/*
 * Runs the number-eight page. Tapping the numeral, the trees, the ducklings or the flowers bounces
 * that picture, plays its clip and, for all but the numeral, fades in its cloud. Once all four
 * have been tapped, in any order, the arrow starts a 500 ms fade-out whose listener carries on.
 * currentImage is the shared target of the fade methods; navigating, the said flags and arrowState
 * carry state between the tap handlers, the idle countdown and the animator listeners. Background
 * music comes from MusicService, which is bound and started in onCreate, stopped in onDestroy, and
 * paused in onPause when the page is hidden.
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

public class PageEight extends AppCompatActivity {

    /**
     * currentImage is both scratch and target: tap handlers repoint it view by view, and the fade
     * methods animate whatever it holds when they are called.
     */
    ImageView currentImage, cloudImage, secondImage, thirdImage;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;

    /**
     * Counter for the arrow fades. A tap that completes the set resets it to -2 just before the
     * first fade-out.
     */
    int arrowState= 0;
    int secondPhase = 0;
    int thirdStepCount = 0;
    /**
     * Set on every tap, on leaving and by the idle timer to stop a hint. It is cleared by the timer
     * to start a hint and when all four items have been tapped, just before the arrow pulse starts.
     */
    boolean navigating = false;

    /**
     * One flag per tappable item. They are only ever set to true, so once all four are set every
     * further tap restarts the arrow fade from -2.
     */
    boolean saidEight = false;
    boolean saidTrees = false;
    boolean saidDucklings = false;
    boolean saidFlowers = false;

    /**
     * Each slot holds the latest animator for its image. The fade methods overwrite it and the
     * cancel methods clear it.
     */
    ObjectAnimator firstAnimator, secondAnimator, thirdAnimator;

    SpeechHelper speechHelper;
    MusicService musicService;

    /**
     * Created at field initialization and shared by every clip this page plays.
     */
    MediaPlayer.OnCompletionListener completionListener = new PageEightCompletionListener(this);

    /**
     * Animator.cancel runs onAnimationCancel and then onAnimationEnd on a running animator's
     * listeners, so the end listener fires here. Setting the field to null makes a second call do
     * nothing.
     */
    final void cancelFirstAnimation() {
        if(firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator = null;
        }
    }

    final void cancelSecondAnimation() {
        if (secondAnimator != null) {
            secondAnimator.cancel();
            secondAnimator = null;
        }
    }

    final void cancelThirdAnimation() {
        if (thirdAnimator != null) {
            thirdAnimator.cancel();
            thirdAnimator = null;
        }
    }

    /**
     * Fades from dim to bright over 500 ms on whatever currentImage points to at call time. Paired
     * with the 500 ms fade-out from 1 to 0.2, one full cycle takes 1000 ms.
     */
    final void fadeInFirst() {
        firstAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1f);
        firstAnimator.setDuration(500);
        firstAnimator.addListener(new PageEightFirstFadeInListener(this));
        firstAnimator.start();
    }

    final void fadeInSecond() {
        secondAnimator = ObjectAnimator.ofFloat(secondImage, "alpha", 0.2f, 1f);
        secondAnimator.setDuration(500);
        secondAnimator.addListener(new PageEightSecondFadeInListener(this));
        secondAnimator.start();
    }

    final void fadeInThird() {
        thirdAnimator = ObjectAnimator.ofFloat(thirdImage, "alpha", 0.2f, 1f);
        thirdAnimator.setDuration(500);
        thirdAnimator.addListener(new PageEightThirdFadeInListener(this));
        thirdAnimator.start();
    }

    /**
     * Assigns a new animator to firstAnimator, so cancelFirstAnimation reaches only the latest
     * one.
     */
    final void fadeOutFirst() {
        firstAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1f, 0.2f);
        firstAnimator.setDuration(500);
        firstAnimator.addListener(new PageEightFirstFadeOutListener(this));
        firstAnimator.start();
    }

    final void fadeOutSecond() {
        secondAnimator = ObjectAnimator.ofFloat(secondImage, "alpha", 1f, 0.2f);
        secondAnimator.setDuration(500);
        secondAnimator.addListener(new PageEightSecondFadeOutListener(this));
        secondAnimator.start();
    }

    final void fadeOutThird() {
        thirdAnimator = ObjectAnimator.ofFloat(thirdImage, "alpha", 1f, 0.2f);
        thirdAnimator.setDuration(500);
        thirdAnimator.addListener(new PageEightThirdFadeOutListener(this));
        thirdAnimator.start();
    }

    private void hideSystemUi(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * CLEAR_TOP brings back an index page already in the task and removes the activities above it;
     * finish also closes this page.
     */
    public void goToIndex(View view) {
        navigating = true;
        Intent intent = new Intent(this, IndexingPageStepTwo.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * The extra goes under the key "activity", the same key the revision screens here read back
     * with getStringExtra.
     */
    public void goToWritingActivityEight(View view) {
        navigating = true;
        Intent intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity", "eight");
        startActivity(intent);
        finish();
    }

    public void sayEight(View view) {
        // Restores full opacity on the view currentImage held before this tap, which may be a
        // dimmed hint target such as the arrow.
        if (currentImage != null) currentImage.animate().alpha(1f);
        // Set before cancelFirstAnimation below, so the end callback that the cancel fires runs
        // with navigating already true.
        navigating = true;
        saidEight = true;

        // The other items go back to full opacity in case a hint left one dimmed. The field ends
        // on the numeral, the view that bounces.
        currentImage = (ImageView) findViewById(R.id.treeOne);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.treeTwo);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.sixTrees);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eight_ducklings);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eightFlowers);
        currentImage.animate().alpha(1f);

        cancelFirstAnimation();

        currentImage = (ImageView) findViewById(R.id.eight);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);

        mediaPlayer = MediaPlayer.create(this, R.raw.this_is_number_eight);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Whichever tap completes the set, in any order, points currentImage at the arrow, resets
        // arrowState to -2 and clears navigating before the first fade-out.
        if(saidEight && saidTrees && saidDucklings && saidFlowers) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState= -2;
            navigating = false;
            fadeOutFirst();
        }
    }

    public void sayEightDucklings(View view) {
        navigating = true;
        saidDucklings = true;

        currentImage = (ImageView) findViewById(R.id.treeOne);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.treeTwo);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.sixTrees);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eightFlowers);
        currentImage.animate().alpha(1f);

        cancelFirstAnimation();

        currentImage = (ImageView) findViewById(R.id.eight_ducklings);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);

        cloudImage = (ImageView) findViewById(R.id.eightDucklingsCloud);
        // The cloud fades in over 400 ms, and nothing on this page fades it back, so it stays
        // visible.
        cloudImage.animate().alpha(1f).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.eight_ducklings);
        // Full volume on both the left and right channels.
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(saidEight && saidTrees && saidDucklings && saidFlowers) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState= -2;
            navigating = false;
            fadeOutFirst();
        }
    }

    public void sayEightFlowers(View view) {
        navigating = true;
        saidFlowers = true;

        currentImage = (ImageView) findViewById(R.id.treeOne);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.treeTwo);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.sixTrees);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eight_ducklings);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eightFlowers);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);

        cloudImage = (ImageView) findViewById(R.id.eightFlowersCloud);
        cloudImage.animate().alpha(1f).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.eight_flowers);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(saidEight && saidTrees && saidDucklings && saidFlowers) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState= -2;
            navigating = false;
            fadeOutFirst();
        }
    }

    public void sayEightTrees(View view) {
        navigating = true;
        saidTrees = true;

        // For the trees tap only the other pictures are reset, since all three tree views bounce
        // below.
        currentImage = (ImageView) findViewById(R.id.eight_ducklings);
        currentImage.animate().alpha(1f);

        currentImage = (ImageView) findViewById(R.id.eightFlowers);
        currentImage.animate().alpha(1f);

        cancelFirstAnimation();

        // The trees picture is made of three views, and each one gets its own Animation instance.
        currentImage = (ImageView) findViewById(R.id.sixTrees);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);

        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);

        currentImage = (ImageView) findViewById(R.id.treeOne);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);

        currentImage = (ImageView) findViewById(R.id.treeTwo);
        bounceAnimation = AnimationUtils.loadAnimation(PageEight.this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);

        cloudImage = (ImageView) findViewById(R.id.eightTreesCloud);
        cloudImage.animate().alpha(1f).setDuration(400);

        mediaPlayer = MediaPlayer.create(this, R.raw.eight_trees);
        mediaPlayer.setVolume(1f, 1f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(saidEight && saidTrees && saidDucklings && saidFlowers) {
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState= -2;
            navigating = false;
            fadeOutFirst();
        }
    }

    /**
     * The connection object is made once per page, so unbindService receives the same instance
     * that bindService was given.
     */
    private ServiceConnection serviceConnection = new PageEightServiceConnection(this);

    private boolean bound = false;

    /**
     * bound turns true when the bind request is made, not when the service connects. unbindMusic
     * checks it so that unbindService, which throws IllegalArgumentException for a connection that
     * is not bound, runs at most once.
     */
    void bindMusic() {
        bindService(new Intent(this, MusicService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_eight);

        hideSystemUi();
        // Binding lets the page call the service directly, while startService keeps it running
        // apart from the binding. The connection delivers the service later, so musicService can
        // still be null in early callbacks.
        bindMusic();

        Intent intent = new Intent();
        intent.setClass( this, MusicService.class );
        startService(intent);

        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new PageEightCallbackListener(this));
        speechHelper.start();

        // A 23000 ms countdown with 1000 ms steps gives about one onTick per second, from roughly
        // 23 seconds left down to 1, then onFinish. The timer keeps running after onCreate
        // returns, even though no field keeps the reference.
        CountDownTimer countDownTimer = new PageEightCountdownTimer(this, 23000, 1000);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding before stopService lets the service stop at once, because a started service
        // stays alive while clients are still bound.
        speechHelper.stop();
        unbindMusic();
        Intent intent = new Intent();
        intent.setClass( this, MusicService.class );
        stopService(intent);
    }

    protected void onPause(){
        super.onPause();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Music pauses when the screen is off or the page is left without finishing, as with
        // Home, and a null PowerManager counts as off.
        if((pm != null ? !pm.isScreenOn() : true) || !isFinishing()) {
            if(musicService != null) {
                musicService.pause();
            }
        }
    }

    protected void onResume(){
        super.onResume();
        // The immersive flags can be lost while the page is in the background, so they are set
        // again on every resume.
        hideSystemUi();
        if(musicService != null) {
            musicService.resume();
        }
    }
}
