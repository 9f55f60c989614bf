/*
 * Runs a page of four tappable pictures plus an arrow. Each tap handler restores the sibling
 * pictures to full alpha, stops any running fade, and bounces the tapped picture. The handler also
 * fades in the picture's cloud where it has one and plays its clip on a new MediaPlayer that
 * releases itself when done. Each handler sets its own shown flag; once all four are set, every
 * picture tap ends by pointing currentImage at the arrow and dimming it through fadeOut. fadeOut
 * and fadeIn share currentImage, state and fadeAnimator, with state deciding what the end of a dim
 * does next. MusicService is bound and started in onCreate, paused in onPause and by the
 * SpeechHelper listener, resumed in onResume, and unbound and stopped in onDestroy.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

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

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class PageJeem extends AppCompatActivity {
    /**
     * Cloud of the latest tapped picture that has one. Every handler except appearJeem reassigns
     * it just before fading it in.
     */
    ImageView cloudView;
    MusicService musicService;
    /**
     * Fade step. When fadeOut ends, values 1 to 4 pick jeem, jahaz, jzeera and joota in turn and
     * add one, 5 leads into fadeIn, and anything else, including the arrow's -2, becomes 0.
     */
    int state = 0;
    /**
     * Scratch reference for the handlers. After a handler returns it points at the tapped picture,
     * or at the arrow once all four flags are set.
     */
    ImageView currentImage;
    boolean busy = false;
    boolean jeemShown = false;
    boolean jahazShown = false;
    boolean jzeeraShown = false;
    boolean jootaShown = false;
    Intent writingIntent;
    SpeechHelper readyCheck;
    MediaPlayer player;
    /**
     * Shared by every clip. It releases whichever player completes, so players from earlier taps
     * free themselves even though player holds only the latest one.
     */
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;

    public PageJeem() {
        this.completionListener = mediaPlayer -> mediaPlayer.release();
    }

    /**
     * Cancels and forgets the stored fade. Animator.cancel also delivers onAnimationEnd, so the
     * fadeOut or fadeIn end handler can run inside this call and change state.
     */
    final void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Dims currentImage from 1.0 to 0.2 alpha in 500 ms. The explicit start makes the view jump to
     * full first, and the target view is bound when the animator is built.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0F, 0.2F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            // Example: ending with state 2 points currentImage at jahaz and sets state to 3.
            public void onAnimationEnd(Animator animation) {
                if (PageJeem.this.state == 1) {
                    PageJeem.this.currentImage = (ImageView) PageJeem.this.findViewById(R.id.jeem);
                    PageJeem.this.state = 2;
                } else if (PageJeem.this.state == 2) {
                    PageJeem.this.currentImage = (ImageView) PageJeem.this.findViewById(R.id.jahaz);
                    PageJeem.this.state = 3;
                } else if (PageJeem.this.state == 3) {
                    PageJeem.this.currentImage = (ImageView) PageJeem.this.findViewById(R.id.jzeera);
                    PageJeem.this.state = 4;
                } else if (PageJeem.this.state == 4) {
                    PageJeem.this.currentImage = (ImageView) PageJeem.this.findViewById(R.id.joota);
                    PageJeem.this.state = 5;
                }
                // Only a step from 4 reaches 5 and calls fadeIn on joota; all other results end at
                // 0. Example: the arrow's -2 matches no step, becomes 0, and the arrow stays at
                // 0.2 alpha.
                if (PageJeem.this.state == 5) {
                    PageJeem.this.fadeIn();
                } else {
                    PageJeem.this.state = 0;
                }
                PageJeem.this.cancelFadeAnimator();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Brightens currentImage from 0.2 to 1.0 in 500 ms, then sets state to 1 and dims the same
     * picture again through fadeOut.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2F, 1.0F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                PageJeem.this.state = 1;
                PageJeem.this.cancelFadeAnimator();
                PageJeem.this.fadeOut();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Sticky immersive mode hides both system bars, and a swipe shows them briefly. The LAYOUT
     * flags keep the content from shifting when the bars appear.
     */
    private void hideSystemUi() {
        final View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN
        );
    }

    /**
     * Tap handler for jahaz. Jzeera and joota go back to full alpha, then the fade stops. Jahaz
     * bounces at full alpha, its cloud fades in over 400 ms, and its clip plays.
     */
    public void appearJahaz(View view) {
        this.busy = true;
        this.jahazShown = true;
        this.currentImage = findViewById(R.id.jzeera);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.joota);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.cloudView = findViewById(R.id.jahazCloud);
        this.currentImage = findViewById(R.id.jahaz);
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        // A fresh bounce Animation and interpolator are built on every tap. The bounce is a view
        // Animation, separate from the alpha property animator.
        bounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.1D, 40.0D));
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(bounceAnimation);
        this.cloudView.animate().alpha(1.0F).setDuration(400L);
        // MediaPlayer.create prepares the clip before returning. Because each tap gets a new
        // player, clips from quick taps overlap until each one completes.
        this.player = MediaPlayer.create(this, R.raw.jeem_jahaz);
        // 1.0 on both channels plays the clip at the full current stream volume.
        this.player.setVolume(1.0F, 1.0F);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        // Nothing resets the flags, so once all four pictures have been tapped, this branch runs
        // on every later tap and restarts the arrow's dim from 1.0.
        if (this.jeemShown && this.jahazShown && this.jzeeraShown && this.jootaShown) {
            this.currentImage = findViewById(R.id.arrow);
            // -2 matches no fadeOut step, so the dim ends with state 0 rather than moving on to a
            // picture.
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for jeem. It first restores whatever currentImage held: the arrow after all four
     * are shown, or null before the first tap. It then restores jahaz, jzeera and joota. Jeem only
     * bounces, with no alpha change and no cloud.
     */
    public void appearJeem(View view) {
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0F);
        this.busy = true;
        this.jeemShown = true;
        this.currentImage = findViewById(R.id.jahaz);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.jzeera);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.joota);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.currentImage = findViewById(R.id.jeem);
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.1D, 40.0D));
        this.currentImage.startAnimation(bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.jeem);
        this.player.setVolume(1.0F, 1.0F);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.jeemShown && this.jahazShown && this.jzeeraShown && this.jootaShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for joota. Jahaz and jzeera are restored, then joota's cloud, bounce and clip
     * follow as in appearJahaz.
     */
    public void appearJoota(View view) {
        this.busy = true;
        this.jootaShown = true;
        this.currentImage = findViewById(R.id.jahaz);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.jzeera);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.cloudView = findViewById(R.id.jootaCloud);
        this.currentImage = findViewById(R.id.joota);
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.1D, 40.0D));
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(bounceAnimation);
        this.cloudView.animate().alpha(1.0F).setDuration(400L);
        this.player = MediaPlayer.create(this, R.raw.jeem_joota);
        this.player.setVolume(1.0F, 1.0F);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.jeemShown && this.jahazShown && this.jzeeraShown && this.jootaShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for jzeera. It follows the same steps as appearJahaz, with jahaz and joota as
     * the restored siblings.
     */
    public void appearJzeera(View view) {
        this.busy = true;
        this.jzeeraShown = true;
        this.currentImage = findViewById(R.id.jahaz);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.joota);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.cloudView = findViewById(R.id.jzeeraCloud);
        this.currentImage = findViewById(R.id.jzeera);
        Animation bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        bounceAnimation.setInterpolator(new DampedOscillationInterpolator(0.1D, 40.0D));
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(bounceAnimation);
        this.cloudView.animate().alpha(1.0F).setDuration(400L);
        this.player = MediaPlayer.create(this, R.raw.jeem_jzeera);
        this.player.setVolume(1.0F, 1.0F);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.jeemShown && this.jahazShown && this.jzeeraShown && this.jootaShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Opens the index page. setFlags replaces any flags on the intent with the raw value.
     * Finishing runs onDestroy, which unbinds and stops the music service.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        intent.setFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Opens the writing page with the string extra activity set to jeem, then finishes this page.
     */
    public void goToWritingActivityJeem(View view) {
        this.busy = true;
        this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        this.writingIntent.setFlags(67108864);
        this.writingIntent.putExtra("activity", "jeem");
        this.startActivity(writingIntent);
        this.finish();
    }

    /**
     * Set when bindService is called, regardless of its result, and cleared on unbind, so a
     * repeated unbindMusicService does nothing.
     */
    private boolean bound = false;
    /**
     * The binding arrives asynchronously after bindService, and a disconnect clears the reference.
     * This is why each use of musicService is null-checked.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            musicService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if needed and keeps it alive while this page stays
     * bound.
     */
    void bindMusicService() {
        Intent intent = new Intent(this, MusicService.class);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    void unbindMusicService() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The layout is set first so the handlers' findViewById calls succeed. The service is bound
     * for pause and resume calls and also started, so it runs in the started state until
     * stopService.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_jeem);
        hideSystemUi();
        bindMusicService();
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);

        // Started here and stopped in onDestroy. The listener pauses the music whenever
        // SpeechHelper calls it, if the binding has arrived.
        readyCheck = new SpeechHelper(this);
        readyCheck.setListener(() -> {
            if (musicService != null) {
                musicService.pause();
            }
        });
        readyCheck.start();

        new CountDownTimer(23000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
            }
        }.start();
    }

    /**
     * Reverses onCreate. While any client holds a BIND_AUTO_CREATE binding, stopService does not
     * end the service.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        readyCheck.stop();
        unbindMusicService();
        Intent stopIntent = new Intent();
        stopIntent.setClass(this, MusicService.class);
        stopService(stopIntent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses when the screen is off or the page is left without finishing (Home).
        // Opening the next page finishes this one and keeps it playing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        boolean isScreenOn = false;
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }
        // Example: a back press finishes the page, so with the screen on no pause is sent, and
        // onDestroy stops the service instead.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
            musicService.pause();
        }
    }

    /**
     * Reapplies full screen and resumes music paused in onPause, if the binding exists.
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
