/*
 * Drives a letter page with four tappable images. Each tap marks its item as shown, brings some of
 * the other images back to full opacity, bounces the tapped image, reveals its cloud where it has
 * one, and plays a clip. When a tap leaves all four flags true, that handler redirects
 * currentImage to the arrow and starts fadeOut, whose listener comes from this page. The activity
 * also binds and starts the music service, pauses and resumes it with the page lifecycle, and runs
 * a speech helper and a countdown object from onCreate until onDestroy stops the helper and the
 * service.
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

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;

public class PageDdal extends AppCompatActivity{

    /**
     * Raised by every appear method and by goToWritingActivityDdal, and lowered only when an
     * appear call completes the set of four.
     */
    boolean itemSelected = false;
    /**
     * Four per-item flags that never return to false, so after the first full set any further tap
     * repeats the arrow fade.
     */
    boolean ddalShown = false;
    boolean dakiyaShown = false;
    boolean dugdugiShown = false;
    boolean dabalRotiShown = false;
    /**
     * Reassigned several times inside each handler; only its final value matters to fadeIn and
     * fadeOut, which animate whatever view it holds.
     */
    ImageView currentImage;
    /**
     * Given the value -2 right before each arrow fade begins.
     */
    int arrowState = 0;
    Intent writingIntent;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * A single listener object is attached to every MediaPlayer this page creates.
     */
    MediaPlayer.OnCompletionListener completionListener = new DdalCompletionListener(this);
    ObjectAnimator fadeAnimator;

//    Music player
    private boolean serviceBound = false;
    /**
     * Stored so that unbindService receives the same connection object that bindService was given.
     */
    private ServiceConnection serviceConnection = new DdalMusicConnection(this);
    /**
     * Never set in this class, hence the null checks in onPause and onResume.
     */
    MusicService musicService;
//    Music player ends

    //    Speech helper
    com.lanlefen.kennisseriesstepone.SpeechHelper speechHelper;
//    Speech helper ends

    //    Non-static methods
    final void cancelAnimation() {
        // Does nothing when no fade is stored. Cancelling leaves the view at its current alpha
        // and, per Animator.cancel, triggers the listener's cancel and end callbacks. Clearing the
        // field makes repeat calls harmless.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    final void fadeIn() {
        // Alpha 0.2 to 1 over 500 ms on the view currentImage holds now. Each call replaces
        // fadeAnimator, so only the newest fade can be cancelled.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",0.2f,1);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new DdalFrameEndListener(this));
        fadeAnimator.start();
    }
    final void fadeOut() {
        // Alpha 1 to 0.2 over 500 ms, with its own listener; the same replacement rule applies.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",1f,0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new DdalFrameEndAltListener(this));
        fadeAnimator.start();
    }
    //    Non-static methods ends

    private void hideSystemUi(){
        // Combines layout flags that extend content under the system bars with flags that hide
        // them; IMMERSIVE_STICKY makes a swipe reveal them only temporarily.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }

    /**
     * Restores dakiya and dugdugi, shows the dabalRoti cloud over 400 ms, and then bounces
     * dabalRoti with its own clip.
     */
    public void appearDabalRoti(View v) {
        itemSelected = true;
        dabalRotiShown = true;
        currentImage = (ImageView) findViewById(R.id.dakiya);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dugdugi);
        currentImage.animate().alpha(1f);
        // Cancelling here stops an arrow fade started by an earlier completing tap; otherwise it
        // would keep running alongside the new bounce.
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.dabalRotiCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.dabalRoti);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        // create hands back a prepared player, so start is called straight away. The listener is
        // attached after start, on a new player that replaces the field each tap.
        mediaPlayer = MediaPlayer.create(this, R.raw.ddal_dabal_roti);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Example: taps in the order ddal, dakiya, dugdugi, dabalRoti first pass this check on the
        // dabalRoti tap. That call points currentImage at the arrow, resets itemSelected and fades
        // it to 0.2.
        if(ddalShown && dakiyaShown && dugdugiShown && dabalRotiShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Mirrors appearDabalRoti for dakiya, restoring dabalRoti and dugdugi instead.
     */
    public void appearDakiya(View v) {
        itemSelected = true;
        dakiyaShown = true;
        currentImage = (ImageView) findViewById(R.id.dabalRoti);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dugdugi);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.dakiyaCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.dakiya);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.ddal_dakiya);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(ddalShown && dakiyaShown && dugdugiShown && dabalRotiShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Letter tap: besides the existing restore of the previous image, it brings all three item
     * images to alpha 1 and shows no cloud.
     */
    public void appearDdal(View v){
        // This returns the image left current, if any, for example a half-faded arrow, to alpha 1.
        if (currentImage != null) currentImage.animate().alpha(1f);
        itemSelected = true;
        ddalShown = true;
        currentImage = (ImageView) findViewById(R.id.dakiya);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dabalRoti);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dugdugi);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.ddal);
        // Each tap loads a new bounce Animation and a new interpolator instead of reusing the
        // stored ones.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.ddal);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(ddalShown && dakiyaShown && dugdugiShown && dabalRotiShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Mirrors the other item handlers for dugdugi, restoring dakiya and dabalRoti.
     */
    public void appearDugdugi(View v){
        itemSelected = true;
        dugdugiShown = true;
        currentImage = (ImageView) findViewById(R.id.dakiya);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dabalRoti);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.dugdugiCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.dugdugi);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.ddal_dugdugi);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(ddalShown && dakiyaShown && dugdugiShown && dabalRotiShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    public void goToIndex(View v){
        Intent k = new Intent(this, IndexingPageUrduStepOne.class);
        // clear the activities above the index page
        k.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(k);
        // close current activity
        finish();
    }

    public void goToWritingActivityDdal(View v){
        itemSelected = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Adds only the "ddal" value under the "activity" extra. Finishing afterwards removes this
        // page, so going back from writing does not land here.
        writingIntent.putExtra("activity", "ddal");
        startActivity(writingIntent);
        finish();
    }

//    Music player
    void bindMusicService(){
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE starts the service if it is not already alive. The flag is raised right
        // after the call and lets unbindMusicService act once per bind.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }
    void unbindMusicService(){
        if(serviceBound){
            unbindService(serviceConnection);
            serviceBound = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    //    Music player ends

    //    Page Life-cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before hideSystemUi reaches the decor view. The service is
        // then both bound and started, so unbinding alone leaves it running until stopService.
        setContentView(R.layout.activity_page_ddal);

        hideSystemUi();

        //    Music service
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        startService(intent);
        //    Music service ends

        //    Speech Helper
        speechHelper = new com.lanlefen.kennisseriesstepone.SpeechHelper(this);
        speechHelper.setCallback(new DdalCallbackAdapter(this));
        speechHelper.start();
        // Built with 23000 and 1000 and started immediately, without keeping a reference.
        new DdalCountdownTimer(this, 23000, 1000).start();
//        Speech helper ends
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The speech helper was created in onCreate, so it is non-null here. Unbinding precedes
        // stopService because a bound service survives stopService until it is unbound.
        speechHelper.stop();
        //    Music service
        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
        //    Music service ends
    }

    @Override
    protected void onPause() {
        super.onPause();
        //    Pause music when the screen is off
        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A missing PowerManager leaves isScreenOn false, so the music is paused.
        boolean isScreenOn = false;
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // Pause cases: the screen is off, or the page is not finishing, such as when covered by
        // another activity. A finishing page with the screen on does not pause here.
        if((!isScreenOn || !isFinishing()) && musicService != null){
            musicService.pause();
        }
        //    Pause music when the screen is off ends
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags are set again on every resume so the page comes back fullscreen.
        hideSystemUi();
        if(musicService != null){
            musicService.resume();
        }
    }
    //    Page Life-cycle ends
}
