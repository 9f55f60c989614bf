/*
 * Runs the letter J page. An intro clip plays when the SpeechHelper reports ready, and tapping the
 * letter or the jar, jug or juice picture bounces that image, fades in its cloud and plays its
 * clip through one shared MediaPlayer. The fields arrowState, busy and the four tapped flags
 * decide when the arrow starts pulsing through the chained fadeIn/fadeOut animators: after the
 * first tapped clip ends, after 23 s without a tap, or once all four are tapped, which also queues
 * a random encouragement clip. MusicService is started and bound in onCreate, paused and resumed
 * with the lifecycle, and stopped in onDestroy.
 */
package com.lanlefen.kennisseriesstepone;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class pageJ extends AppCompatActivity {
    /**
     * Target of fadeIn/fadeOut and of the restore-to-full-alpha step at the top of sayJ. Each tap
     * method reassigns it several times and leaves it on the tapped image, or on the arrow once
     * everything has been tapped.
     */
    ImageView currentImage;
    /**
     * Arrow progress. It is 0 until a tapped clip finishes or the hint timer fires, -1 while the
     * arrow pulses as a hint, and -2 once all four items are tapped, so the next clip end plays an
     * encouragement. It is -3 after that encouragement has started.
     */
    int arrowState = 0;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    ObjectAnimator fadeAnimator;
    CountDownTimer hintTimer;
    /**
     * Set true by every tap and by nextToWritingActivityJ. It goes back to false only when a
     * tapped clip ends in state 0 or a tap completes the set, and the hint timer acts only while
     * it is false.
     */
    boolean busy = false;
    // set once the letter and each picture have been tapped
    boolean said = false;
    /**
     * Each goes true on the first tap of its picture and is never reset. Once all three and said
     * are true, every later tap re-runs the all-tapped branch.
     */
    boolean jarShown = false;
    boolean jugShown = false;
    boolean juiceShown = false;
    /**
     * Started in onCreate and stopped in onDestroy; its ready callback plays the intro clip.
     */
    SpeechHelper pageHelper;
    /**
     * Null until onServiceConnected delivers it, so pause and resume calls are skipped before
     * then.
     */
    MusicService musicService;
    /**
     * Attached to every tapped clip, never to the intro or encouragement clips, so only the end of
     * a tapped clip advances arrowState. States -1 and -3 match neither branch and do nothing.
     */
    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // Runs only while the hint timer has not already moved the state off 0, so the arrow
            // starts pulsing once, whichever comes first.
            if (arrowState == 0) {
                currentImage = findViewById(R.id.arrow);
                fadeIn();
                arrowState = -1;
                busy = false;
            } else if (arrowState == -2) {
                releasePlayer();
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoedigingen);
                releasePlayer();
                // Scales Math.random() by 8, adds 5 and truncates. For example, 0.5 gives 0.5 * 8
                // + 5 = 9, which selects aanmoediging5.
                int rand = (int) ((Math.random() * (13 - 5)) + 5);
                switch (rand) {
                    case 5:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging1);
                        break;
                    case 6:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging2);
                        break;
                    case 7:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging3);
                        break;
                    case 8:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging4);
                        break;
                    case 9:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging5);
                        break;
                    case 10:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging6);
                        break;
                    case 11:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging7);
                        break;
                    case 12:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging8);
                        break;
                    case 13:
                        mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.aanmoediging9);
                        break;
                }
                // This clip gets no completion listener, so its end changes nothing. Setting -3
                // keeps this branch from running again until a later tap sets -2 once more.
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.start();
                arrowState = -3;
            }
        }
    };

    /**
     * Stops the pulsing loop. The field is cleared before cancel() because cancel() also fires
     * onAnimationEnd, and the identity check there then fails against null, so no new fade is
     * chained.
     */
    final void cancelFade() {
        if (fadeAnimator != null) {
            ObjectAnimator animator = fadeAnimator;
            fadeAnimator = null;
            animator.cancel();
        }
    }

    /**
     * Frees the current clip so a new one never overlaps it; because the field is cleared, a
     * second call does nothing.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Raises currentImage's alpha from 0.2 to 1 over 500 ms. Each end starts fadeOut and each
     * fadeOut end starts this again, giving a 1000 ms pulse that repeats until cancelFade breaks
     * it.
     */
    final void fadeIn() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 0.2f, 1.0f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains only if this animator is still the current one, so a cancelled or
                // replaced animator does not restart the loop.
                if (animation == fadeAnimator) fadeOut();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeAnimator.start();
    }

    /**
     * Mirror of fadeIn, from 1 to 0.2 over 500 ms. The all-tapped branch starts the loop here, so
     * the arrow first dims from full alpha.
     */
    final void fadeOut() {
        fadeAnimator = ObjectAnimator.ofFloat(currentImage, "alpha", 1.0f, 0.2f);
        fadeAnimator.setDuration(500);
        fadeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == fadeAnimator) fadeIn();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        fadeAnimator.start();
    }

    /**
     * Hides the status and navigation bars and lays content out beneath them. With the sticky
     * immersive flag, a swipe shows the bars briefly before they hide again; onResume applies this
     * again.
     */
    private void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        final int uiOptions =   View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
    }

    public void sayJ(View view) {
        // Whatever was pulsing before, the arrow or an image, is animated back to full alpha,
        // because cancelFade below leaves it at the alpha it had when stopped.
        if (currentImage != null) currentImage.animate().alpha(1);
        busy = true;
        said = true;
        currentImage = (ImageView) findViewById(R.id.jug);
        currentImage.animate().alpha(1);
        currentImage = (ImageView) findViewById(R.id.juice);
        currentImage.animate().alpha(1);
        currentImage = (ImageView) findViewById(R.id.jar);
        currentImage.animate().alpha(1);
        cancelFade();
        currentImage = (ImageView) findViewById(R.id.jalphabet);
        // A fresh bounce animation and interpolator are built on every tap and run on the letter
        // image.
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.startAnimation(bounceAnimation);
        // Releasing first lets the letter's sound cut off the intro or a previous tap instead of
        // playing over it.
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.j);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        // When this clip ends, completionListener reads arrowState as it stands then, including a
        // -2 set just below.
        mediaPlayer.setOnCompletionListener(completionListener);

        // All-tapped branch, run by whichever tap completes the set. Trace: tap the letter, the
        // jar and the jug, then the juice. In appearJuice all four flags are true, so the arrow
        // pulses and arrowState becomes -2, and when the juice clip ends an encouragement plays.
        if(said && jarShown && jugShown && juiceShown) {
            currentImage = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Juice tap handler: restores the jug and jar to full alpha, stops the pulse, bounces the
     * juice picture, fades its cloud in over 400 ms and plays its clip. It then runs the same
     * all-tapped check as sayJ.
     */
    public void appearJuice(View view) {
        busy = true;
        juiceShown = true;
        currentImage = (ImageView) findViewById(R.id.jug);
        currentImage.animate().alpha(1);
        currentImage = (ImageView) findViewById(R.id.jar);
        currentImage.animate().alpha(1);
        cancelFade();
        // The cloud is only ever faded in; a repeat tap re-runs the fade on a cloud that is
        // already visible.
        ImageView cloud = (ImageView) findViewById(R.id.juicecloud);
        currentImage = (ImageView) findViewById(R.id.juice);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.juice);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(said && jarShown && jugShown && juiceShown) {
            currentImage = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Jar tap handler, with the same steps as appearJuice; here the jug and juice are restored and
     * the jar bounces.
     */
    public void appearJar(View view) {
        busy = true;
        jarShown = true;
        currentImage = (ImageView) findViewById(R.id.jug);
        currentImage.animate().alpha(1);
        currentImage = (ImageView) findViewById(R.id.juice);
        currentImage.animate().alpha(1);
        cancelFade();
        ImageView cloud = (ImageView) findViewById(R.id.jarcloud);
        currentImage = (ImageView) findViewById(R.id.jar);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.jar);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(said && jarShown && jugShown && juiceShown) {
            currentImage = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Jug tap handler, with the same steps; here the juice and jar are restored and the jug
     * bounces.
     */
    public void appearJug(View view) {
        busy = true;
        jugShown = true;
        currentImage = (ImageView) findViewById(R.id.juice);
        currentImage.animate().alpha(1);
        currentImage = (ImageView) findViewById(R.id.jar);
        currentImage.animate().alpha(1);
        cancelFade();
        ImageView cloud = (ImageView) findViewById(R.id.jugcloud);
        currentImage = (ImageView) findViewById(R.id.jug);
        bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        bounceAnimation.setInterpolator(bounceInterpolator);
        currentImage.animate().alpha(1);
        currentImage.startAnimation(bounceAnimation);
        cloud.animate().alpha(1).setDuration(400);
        releasePlayer();
        mediaPlayer = MediaPlayer.create(this, R.raw.jug);
        mediaPlayer.setVolume(1.0f, 1.0f);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        if(said && jarShown && jugShown && juiceShown) {
            currentImage = findViewById(R.id.arrow);
            arrowState = -2;
            busy = false;
            fadeOut();
        }
    }

    /**
     * Opens the writing exercise, passing the letter under the extra key activity_name, and
     * finishes this page. Setting busy keeps the hint timer from starting the arrow before
     * onDestroy cancels it.
     */
    public void nextToWritingActivityJ(View view) {
        busy = true;
        Intent intent = new Intent(pageJ.this, ExecuteWritingActivity.class);
        intent.putExtra("activity_name", "j");
        // CLEAR_TOP reuses an instance of the target already in the task by closing the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Returns to the index page with the same flag and finishes this page; busy is left as it is.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(pageJ.this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Closes the page without opening any other screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_j);
        hideSystemUi();
        // Binding gives onPause and onResume a MusicService reference, while startService keeps
        // the service running apart from the binding until onDestroy calls stopService.
        bindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        startService(music);
        pageHelper = new SpeechHelper(this);
        // The intro clip waits for this callback and gets no completion listener, so it never
        // moves arrowState.
        pageHelper.setOnReadyListener(new SpeechHelper.SpeechReady() {
            @Override
            public void onReady() {
                releasePlayer();
                mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.introj);
                mediaPlayer.setVolume(1.0f, 1.0f);
                mediaPlayer.start();
            }
        });
        pageHelper.start();
        // Calls onFinish once, 23000 ms after creation; the 1000 ms ticks do nothing.
        hintTimer = new CountDownTimer(23000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // True only when nothing has been tapped yet: any tap sets busy, and a finished
                // tapped clip moves arrowState off 0.
                if (!busy && arrowState == 0) {
                    currentImage = findViewById(R.id.arrow);
                    fadeIn();
                    arrowState = -1;
                    busy = false;
                }
            }
        }.start();
    }

    /**
     * Set as soon as bindService is called and cleared on disconnect or unbind, so unbindMusic
     * calls unbindService at most once.
     */
    private boolean bound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder binder) {
            // The binder is cast to MusicService.MusicBinder to reach the running service.
            MusicService.MusicBinder b = (MusicService.MusicBinder) binder;
            musicService = b.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing the flag stops unbindMusic from calling unbindService later.
            bound = false;
        }
    };

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusic() {
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Cancelling the timer keeps onFinish from running on a destroyed page, and cancelFade stops
     * the self-restarting pulse. The music service is then unbound and stopped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        pageHelper.stop();
        hintTimer.cancel();
        cancelFade();
        releasePlayer();
        unbindMusic();
        Intent music = new Intent();
        music.setClass(this, MusicService.class);
        stopService(music);
    }

    /**
     * Music pauses when the screen is off, when no PowerManager is available, or when the page is
     * left without finishing, as with Home. Opening the next page finishes this one and keeps it
     * playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        boolean screenOn = (powerManager != null ? powerManager.isScreenOn() : false);
        if (!screenOn || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    /**
     * Applies the immersive flags again each time the page returns. Binding completes
     * asynchronously, so on first launch musicService may still be null here and the resume is
     * skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        if (musicService != null) {
            musicService.resume();
        }
    }
}
