/*
 * Runs the letter E page: the letter and three pictures (elbow, elephant, envelope) each have a
 * view handler that bounces its image and plays its sound, and a picture also fades in a cloud. A
 * handler marks its own flag, returns the other pictures to full opacity and cancels the current
 * fade through cancelFade. When the letter has been spoken and every picture shown, the completing
 * handler moves currentView to the arrow, sets stage to -2 and calls fadeOut, which dims the arrow
 * to 0.2 alpha. The music service is bound and started in onCreate, paused or resumed by
 * onPause/onResume, and unbound and stopped in onDestroy.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.ObjectAnimator;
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

public class pageE extends AppCompatActivity {
    /**
     * Progress flags for the three pictures. They are set by their handlers and never cleared in
     * this class.
     */
    boolean elbowShown = false;
    boolean elephantShown = false;
    boolean envelopeShown = false;

    /**
     * Shared working view. fadeOut reads it at call time, so whatever it holds then is what fades.
     */
    ImageView currentView;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;

    MusicService musicService;
    private boolean bound = false;

    /**
     * Kept as a field because unbindService needs the same instance that was bound.
     */
    private ServiceConnection connection = new PageEServiceConnection(this);
    /**
     * A single listener is attached to every sound played on this page.
     */
    MediaPlayer.OnCompletionListener completionListener = new EWordsPageCompletionListener(this);
    ObjectAnimator fadeAnimator;
    /**
     * Set by sayE. It is one of the four conditions for the completion block.
     */
    boolean spoken = false;

    /**
     * stage is only ever set here to -2, on completion. started turns true on each handler and
     * false on completion.
     */
    int stage = 0;
    boolean started = false;
    SpeechHelper speech;

    /**
     * cancel makes the animator report cancel and end to its listeners. Clearing the field keeps a
     * repeated call harmless.
     */
    final void cancelFade() {
        if (this.fadeAnimator != null) {
            this.fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    final void fadeOut() {
        // Dims currentView from 1.0 to 0.2 alpha over 500 ms. The target is fixed when this runs.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 1.0f, 0.2f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new EWordsPageFadeOutListener(this));
        this.fadeAnimator.start();
    }

    final void fadeIn() {
        // Raises alpha from 0.2 back to 1.0 over 500 ms, with its own listener.
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentView, "alpha", 0.2f, 1.0f);
        this.fadeAnimator.setDuration(500);
        this.fadeAnimator.addListener(new EWordsPageFadeInListener(this));
        this.fadeAnimator.start();
    }

    private void hideSystemUi() {
        // Reapplied in onResume as well as in onCreate, because the system can bring the bars back
        // while the page is away.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);


    }


    public void appearElbow(View view) {
        // The flag is set first, so the check at the end counts this tap.
        started = true;
        elbowShown= true;

        // currentView serves as a temporary here while the other two pictures are set to full
        // opacity.
        currentView = (ImageView) findViewById(R.id.elephant);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.envelope);
        currentView.animate().alpha(1.0f);


        // Cancels the fade through its own reference, so it is stopped regardless of what
        // currentView now points to.
        this.cancelFade();

        ImageView elbowcloud= (ImageView) findViewById(R.id.elbowcloud);
        currentView = (ImageView) findViewById(R.id.elbow);

        // Bounce and interpolator are rebuilt on every tap and replace the previous ones.
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        // The alpha change and the bounce run together on the elbow image.
        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        elbowcloud.animate().alpha(1.0f).setDuration(400);

        // The new player replaces the field's previous one. The completion listener is set after
        // start.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.elbow);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        // Example: spoken, elephant and envelope already true. This tap makes elbowShown true, all
        // four hold, and the arrow fades.
        if(spoken == true && elephantShown == true && elbowShown == true && envelopeShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }


    }

    public void appearElephant(View view) {

        // Same sequence as appearElbow, with the elephant as the target.
        started = true;
        elephantShown= true;

        currentView = (ImageView) findViewById(R.id.elbow);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.envelope);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        // The cloud fades in over 400 ms, alongside the bounce.
        ImageView elephantcloud = (ImageView) findViewById(R.id.elephantcloud);
        currentView = (ImageView) findViewById(R.id.elephant);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        elephantcloud.animate().alpha(1.0f).setDuration(400);

        this.mediaPlayer = MediaPlayer.create(this, R.raw.elephant);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        // Completion check. Since flags never reset, once it passes it passes on every later tap
        // too.
        if(spoken == true && elephantShown == true && elbowShown == true && envelopeShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }

    }

    public void appearEnvelope(View view) {

        // Same sequence again, with the envelope as the target.
        started = true;
        envelopeShown= true;

        currentView = (ImageView) findViewById(R.id.elbow);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.elephant);
        currentView.animate().alpha(1.0f);


        this.cancelFade();

        ImageView envelopecloud = (ImageView) findViewById(R.id.envelopecloud);
        currentView = (ImageView) findViewById(R.id.envelope);

        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.bounceInterpolator = new DampedOscillationInterpolator(0.1d, 40.0d);
        this.bounceAnimation.setInterpolator(this.bounceInterpolator);

        this.currentView.animate().alpha(1.0f);
        this.currentView.startAnimation(this.bounceAnimation);
        envelopecloud.animate().alpha(1.0f).setDuration(400);

        // The sound resource name is used as it stands.
        this.mediaPlayer = MediaPlayer.create(this, R.raw.envelop);
        this.mediaPlayer.setVolume(1.0f, 1.0f);
        this.mediaPlayer.start();
        this.mediaPlayer.setOnCompletionListener(this.completionListener);

        if(spoken == true && elephantShown == true && elbowShown == true && envelopeShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }

    }


    public void goToIndex(View view) {
        // CLEAR_TOP drops the activities above an existing index page. setFlags overwrites any
        // other flags, and this page finishes.
        Intent intent = new Intent(this, IndexingPageStepOne.class);
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, this.connection, BIND_AUTO_CREATE);
        // Marked bound right after the request, without checking the result. unbindMusic relies on
        // this flag.
        this.bound = true;
    }

    public void nextToWritingActivityE(View view) {
        // Sends the letter "e" under the key activity_name, then finishes this page.
        started = true;

        Intent intent = new Intent(this, ExecuteWritingActivity.class);
        intent.putExtra("activity_name", "e");
        intent.setFlags(intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    void unbindMusic() {
        // Prevents a second unbindService on the same connection.
        if (this.bound) {
            unbindService(this.connection);
            this.bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the page without calling super.
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_e);

        // Applies immersive mode before binding. onResume applies it again right after.
        hideSystemUi();
        // Bound and started together. The service ends only once it is stopped and unbound, as
        // onDestroy does.
        bindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        startService(serviceIntent);

        // The callback is set before start. stop is called in onDestroy.
        this.speech = new SpeechHelper(this);
        this.speech.setCallback(new PageEStepListener(this));
        this.speech.start();

        // A timer object is started once per creation, given this activity and the values 23000
        // and 1000.
        new PageECountdownTimer(this, 23000, 1000).start();



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speech.stop();

        // Unbinding first lets stopService end the service.
        unbindMusic();
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, MusicService.class);
        stopService(serviceIntent);

    }

    @Override
    protected void onPause() {
        super.onPause();

        // pause music if the screen is not on or the page is left without finishing
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // Without a PowerManager the screen counts as off and music pauses. While the screen is
        // on, music plays on only if the page is finishing, as when the next page opens.
        if ((powerManager != null ? powerManager.isScreenOn() : false) && isFinishing()) {
            return;
        }

        // This class never assigns musicService, so the null check skips pause until another
        // object sets it.
        if (musicService != null) {
            musicService.pause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        hideSystemUi();

        if (musicService != null) {
            musicService.resume();
        }

    }

    public void sayE(View view) {
        // Resets whatever the last step left in currentView, possibly the fading arrow, before it
        // is reused.
        if (currentView != null) currentView.animate().alpha(1.0f);
        started = true;
        spoken = true;


        // All three pictures go to full opacity.
        currentView = (ImageView) findViewById(R.id.elephant);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.elbow);
        currentView.animate().alpha(1.0f);

        currentView = (ImageView) findViewById(R.id.envelope);
        currentView.animate().alpha(1.0f);

        // The fade is cancelled before the letter animates.
        this.cancelFade();
        // The letter bounces without an alpha animation or a cloud.
        currentView = (ImageView) findViewById(R.id.ealphabet);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentView.startAnimation(bounceAnimation);
        mediaPlayer= MediaPlayer.create(this,R.raw.e);
        mediaPlayer.setVolume(1,1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // If all three pictures were already shown, this call completes the set and fades the
        // arrow.
        if(spoken == true && elephantShown == true && elbowShown == true && envelopeShown == true) {
            currentView = (ImageView) findViewById(R.id.arrow);
            stage = -2;
            started = false;
            fadeOut();
        }
    }


}
