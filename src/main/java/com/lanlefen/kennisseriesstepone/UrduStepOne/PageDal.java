/*
 * Runs one letter page as a tap-to-reveal screen. Each of four image taps bounces that image,
 * returns some of the other images to full opacity, shows a matching cloud where the item has one,
 * and plays a sound clip. The four shown flags are the state the handlers share: whichever appear
 * method runs once all four are true points currentImage at the arrow and calls fadeOut. onCreate
 * binds and starts the music service and starts a speech helper and a countdown object; onPause
 * and onResume pause and resume the music; onDestroy stops the helper, then unbinds and stops the
 * service. The navigation methods open the index or the writing screen and finish this page.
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

public class PageDal extends AppCompatActivity {

    /**
     * Set true by each appear method and by goToWritingActivityDal, and set back to false only
     * inside the all-shown branch of an appear method.
     */
    boolean itemSelected = false;
    /**
     * One flag per tappable item. They only ever go from false to true, so once all four are true,
     * every later tap on any item runs the arrow branch again.
     */
    boolean daalShown = false;
    boolean darwazaShown = false;
    boolean darakhtShown = false;
    boolean dumbaShown = false;
    /**
     * Set to -2 in the all-shown branch, just before the arrow fade starts.
     */
    int arrowState = 0;
    /**
     * Working cursor: the appear methods reassign it image by image, and whatever view it holds
     * when fadeIn or fadeOut runs is the view that fade animates.
     */
    ImageView currentImage;
    Intent writingIntent;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    ObjectAnimator fadeAnimator;
    /**
     * One listener instance is shared by every clip this page plays, because each appear method
     * hands this same object to its new MediaPlayer.
     */
    MediaPlayer.OnCompletionListener completionListener = new DalCompletionListener(this);

//    Music player
    private boolean serviceBound = false;
    /**
     * The same instance must reach both bindService and unbindService for the unbind to match the
     * bind, so it is kept in a field.
     */
    private ServiceConnection serviceConnection = new DalMusicConnection(this);
    /**
     * Not assigned in this class, so onPause and onResume check it for null before each call.
     */
    MusicService musicService;
//    Music player ends

    //    Speech helper
    com.lanlefen.kennisseriesstepone.SpeechHelper speechHelper;
//    Speech helper ends

    final void cancelAnimation() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }

    /**
     * Fades the view held in currentImage at call time from alpha 0.2 to 1 over 500 ms. The new
     * animator replaces fadeAnimator, so cancelAnimation can only stop this latest fade.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",0.2f,1);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new DalFadeListener(this));
        fadeAnimator.start();
    }
    /**
     * Mirror of fadeIn: alpha goes from 1 to 0.2 over 500 ms, with a different listener class
     * attached.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",1f,0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new DalFadeListenerAlt(this));
        fadeAnimator.start();
    }

    /**
     * The layout flags let content draw behind the status and navigation bars, the two hide flags
     * remove those bars, and IMMERSIVE_STICKY lets a swipe show them only briefly before they hide
     * again.
     */
    private void hideSystemUi(){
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
     * Tap on the letter itself. Unlike the item handlers, it restores all three item images and
     * the previously current one, and it shows no cloud.
     */
    public void appearDaal(View v){
        // Acts on the image left current by the previous tap or fade, if any. For example, it
        // brings the arrow back from 0.2 to 1.
        if (currentImage != null) currentImage.animate().alpha(1f);
        itemSelected = true;
        daalShown = true;
        currentImage = (ImageView) findViewById(R.id.darakht);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dumba);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.darwaza);
        currentImage.animate().alpha(1f);
        // The fade is cancelled after the restores queue. Otherwise the arrow animator would keep
        // changing alpha after currentImage has moved on.
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.dal);
        // A fresh Animation and interpolator are built on every tap rather than reused from the
        // fields.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // MediaPlayer.create returns a prepared player, so start can follow at once. Each tap
        // makes a new player and overwrites the field.
        mediaPlayer = MediaPlayer.create(this, R.raw.dal);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Trace: after taps on dal, darakht and darwaza, dumbaShown is still false and nothing
        // happens here. The dumba tap then finds all four flags true, moves currentImage to the
        // arrow, clears itemSelected and fades the arrow from 1 to 0.2.
        if(daalShown && darwazaShown && darakhtShown && dumbaShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Item handler: restores the dumba and darwaza images, fades in the darakht cloud, then
     * bounces darakht and plays its clip.
     */
    public void appearDarakht(View v) {
        itemSelected = true;
        darakhtShown = true;
        currentImage = (ImageView) findViewById(R.id.dumba);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.darwaza);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.darakhtCloud);
        // The 400 ms applies only to this cloud's alpha animation; the other alpha calls keep the
        // default duration.
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.darakht);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.dal_darakht);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(daalShown && darwazaShown && darakhtShown && dumbaShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Same steps as appearDarakht, with the darakht and dumba images restored and the darwaza
     * cloud and clip used.
     */
    public void appearDarwaza(View v){
        itemSelected = true;
        darwazaShown = true;
        currentImage = (ImageView) findViewById(R.id.darakht);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.dumba);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.darwazaCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.darwaza);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.dal_darwaza);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(daalShown && darwazaShown && darakhtShown && dumbaShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Same steps again, restoring darakht and darwaza and showing the dumba cloud and clip.
     */
    public void appearDumba(View v){
        itemSelected = true;
        dumbaShown = true;
        currentImage = (ImageView) findViewById(R.id.darakht);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.darwaza);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.dumbaCloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.dumba);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.dal_dumba);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(daalShown && darwazaShown && darakhtShown && dumbaShown){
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

    /**
     * The only extra this intent carries is "dal" under the name "activity". This page then
     * finishes, so Back from the writing screen does not return here.
     */
    public void goToWritingActivityDal(View v){
        itemSelected = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        writingIntent.putExtra("activity", "dal");
        startActivity(writingIntent);
        finish();
    }

//    Music player
    void bindMusicService(){
        Intent intent = new Intent(this, MusicService.class);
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
        // The layout is set before hideSystemUi, and bindMusicService follows. startService makes
        // the service started as well as bound, so it keeps running after an unbind until
        // stopService is called.
        setContentView(R.layout.activity_page_dal);

        hideSystemUi();

        //    Music service
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        startService(intent);
        //    Music service ends

        //    Speech Helper
        speechHelper = new com.lanlefen.kennisseriesstepone.SpeechHelper(this);
        speechHelper.setCallback(new DalCallback(this));
        speechHelper.start();
        // Constructed with 23000 and 1000 and started at once; no reference to it is kept.
        new DalCountdownTimer(this, 23000, 1000).start();
//        Speech helper ends
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown reverses onCreate. The unbind comes before stopService because a service that
        // is still bound is not destroyed by stopService alone.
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
        // If no PowerManager is returned, the screen counts as off, which makes the pause
        // condition true.
        boolean isScreenOn = false;
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // Cases: with the screen off it always pauses; with the screen on it pauses when the page
        // is not finishing, for example when another page covers it. Only a page that is finishing
        // with the screen on skips the pause.
        if((!isScreenOn || !isFinishing()) && musicService != null){
            musicService.pause();
        }
        //    Pause music when the screen is off ends
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flags are reapplied on every resume, not only in onCreate, so fullscreen is restored
        // each time the page returns to the foreground.
        hideSystemUi();
        if(musicService != null){
            musicService.resume();
        }
    }
    //    Page Life-cycle ends
}
