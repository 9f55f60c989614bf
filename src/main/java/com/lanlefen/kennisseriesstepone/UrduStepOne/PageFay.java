/*
 * Presents one letter and three item images that the learner taps in any order. Every tap records
 * its item, resets some of the other images to full opacity, bounces the tapped image, shows its
 * cloud if it has one, and plays a clip through a new MediaPlayer. The tap that makes all four
 * shown flags true moves currentImage to the arrow and runs fadeOut; fadeAnimator then holds that
 * fade until cancelAnimation clears it. Around this, the lifecycle methods bind, start, pause,
 * resume, unbind and stop the music service and start and stop a speech helper. Two methods
 * navigate away and finish the page.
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

public class PageFay extends AppCompatActivity {

    /**
     * True after any appear call or goToWritingActivityFay, and false again only when an appear
     * call finds all four items shown.
     */
    boolean itemSelected = false;
    /**
     * These flags are only ever set to true, so once the set is complete every later tap
     * retriggers the arrow branch.
     */
    boolean fayShown = false;
    boolean fraakShown = false;
    boolean fawaraShown = false;
    boolean footballShown = false;
    /**
     * Assigned -2 in the all-shown branch, right before fadeOut.
     */
    int arrowState = 0;
    /**
     * Each handler moves it across several views in turn; the fades animate the view it holds at
     * the moment they are called.
     */
    ImageView currentImage;
    Intent writingIntent;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    ObjectAnimator fadeAnimator;
    /**
     * Every clip's MediaPlayer receives this one shared listener.
     */
    MediaPlayer.OnCompletionListener completionListener = new FayCompletionListener(this);

//    Music player
    private boolean serviceBound = false;
    /**
     * Kept as a field because unbindService must be given the same object that bindService
     * received.
     */
    private ServiceConnection serviceConnection = new FayConnection(this);
    /**
     * This class never assigns it, so its uses are guarded by null checks.
     */
    MusicService musicService;
//    Music player ends

    //    Speech helper
    com.lanlefen.kennisseriesstepone.SpeechHelper speechHelper;
//    Speech helper ends

    //    Non-static methods
    final void cancelAnimation() {
        // Stops only the fade stored in the field, leaving the view at its current alpha.
        // Animator.cancel calls the listener's end callback too, and nulling the field makes a
        // second call a no-op.
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            fadeAnimator = null;
        }
    }
    final void fadeIn() {
        // Animates the alpha of the view currentImage holds now from 0.2 to 1 in 500 ms, replacing
        // whatever animator the field held before.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",0.2f,1);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new FayBlinkListener(this));
        fadeAnimator.start();
    }
    final void fadeOut() {
        // Reverse fade, 1 to 0.2 in 500 ms, with another listener class attached.
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha",1f,0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new FayFadeInListener(this));
        fadeAnimator.start();
    }
    //    Non-static methods ends

    private void hideSystemUi(){
        // The flags draw the layout under the bars and hide the status and navigation bars; a
        // swipe shows them only briefly because of IMMERSIVE_STICKY.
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
     * Restores fraak and football, shows the fawara cloud, and then bounces fawara and plays its
     * clip.
     */
    public void appearFawara(View v){
        itemSelected = true;
        fawaraShown = true;
        currentImage = (ImageView) findViewById(R.id.fraak);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.football);
        currentImage.animate().alpha(1f);
        // Stops any arrow fade before currentImage moves on, so that animator no longer changes
        // the arrow's alpha after this tap.
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.fawaracloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.fawara);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        // The player is created here before the animations start, but it only plays at start
        // below. create returns it already prepared.
        mediaPlayer = MediaPlayer.create(this, R.raw.fay_fawara);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        // Trace: if fay, fraak and football were tapped earlier, this fawara tap completes the
        // set. currentImage becomes the arrow, itemSelected drops to false, and the arrow fades
        // toward 0.2.
        if(fayShown && fraakShown && fawaraShown && footballShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Letter tap: restores all three item images and shows no cloud, in addition to restoring the
     * previously current image.
     */
    public void appearFay(View v){
        // This brings the image left current, if any, for example the arrow, back from 0.2 to 1.
        if (currentImage != null) currentImage.animate().alpha(1f);
        itemSelected = true;
        fayShown = true;
        currentImage = (ImageView) findViewById(R.id.fawara);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fraak);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.football);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.fay);
        // A new bounce Animation and interpolator are built per tap, so one tap's animation
        // objects are not reused by the next.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.fay);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(fayShown && fraakShown && fawaraShown && footballShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Same pattern for football, restoring fawara and fraak.
     */
    public void appearFootball(View v){
        itemSelected = true;
        footballShown = true;
        currentImage = (ImageView) findViewById(R.id.fawara);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.fraak);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.footballcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.football);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.fay_football);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(fayShown && fraakShown && fawaraShown && footballShown){
            currentImage = (ImageView) findViewById(R.id.arrow);
            arrowState = -2;
            itemSelected = false;
            fadeOut();
        }
    }

    /**
     * Same pattern for fraak, restoring fawara and football; its clip is the fay_frok resource.
     */
    public void appearFraak(View v){
        itemSelected = true;
        fraakShown = true;
        currentImage = (ImageView) findViewById(R.id.fawara);
        currentImage.animate().alpha(1f);
        currentImage = (ImageView) findViewById(R.id.football);
        currentImage.animate().alpha(1f);
        cancelAnimation();
        currentImage = (ImageView) findViewById(R.id.fraakcloud);
        currentImage.animate().alpha(1f).setDuration(400);
        currentImage = (ImageView) findViewById(R.id.fraak);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.10, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1f);
        currentImage.startAnimation(bounceAnimation);
        mediaPlayer = MediaPlayer.create(this, R.raw.fay_frok);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);
        if(fayShown && fraakShown && fawaraShown && footballShown){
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

    public void goToWritingActivityFay(View v){
        itemSelected = true;
        writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        writingIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The extra "activity" carries "fay", the only data added to this intent. finish then
        // removes this page from the back stack.
        writingIntent.putExtra("activity", "fay");
        startActivity(writingIntent);
        finish();
    }

//    Music player
    void bindMusicService(){
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service when needed. serviceBound is raised right away so
        // unbindMusicService unbinds at most once per bind.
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
        // setContentView precedes hideSystemUi so the decor view exists. Binding plus startService
        // leaves the service started, so it keeps running past the unbind until stopService.
        setContentView(R.layout.activity_page_fay);

        hideSystemUi();

        //    Music service
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        startService(intent);
        //    Music service ends

        //    Speech Helper
        speechHelper = new com.lanlefen.kennisseriesstepone.SpeechHelper(this);
        speechHelper.setCallback(new FayPlaybackCallback(this));
        speechHelper.start();
        // Started with 23000 and 1000 right after the speech helper; no reference is stored.
        new FayTimer(this, 23000, 1000).start();
//        Speech helper ends
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate in reverse: the helper stops first, and the unbind comes before
        // stopService because a still-bound service is not destroyed by stopService.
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
        // Treated as screen off when no PowerManager is returned, which leads to a pause.
        boolean isScreenOn = false;
        if (pm != null) {
            isScreenOn = pm.isScreenOn();
        }
        // The music pauses if the screen is off, or if the page is not finishing, for example when
        // covered. It keeps playing only while the page finishes with the screen on.
        if((!isScreenOn || !isFinishing()) && musicService != null){
            musicService.pause();
        }
        //    Pause music when the screen is off ends
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fullscreen flags are restored on each return to the foreground, and the music resumes
        // only once a service reference exists.
        hideSystemUi();
        if(musicService != null){
            musicService.resume();
        }
    }
    //    Page Life-cycle ends
}
