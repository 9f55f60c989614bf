/*
 * Runs a page of four tappable pictures plus an arrow. A tap restores the sibling pictures to full
 * alpha, cancels any fade, bounces the tapped picture with a freshly built interpolator, and fades
 * in its cloud where it has one. It then plays the picture's clip on a new MediaPlayer that frees
 * itself on completion. Each tap handler also sets a shown flag; once all four flags are true,
 * every tap hands currentImage to the arrow and dims it through fadeOut. fadeOut and fadeIn share
 * currentImage, state and fadeAnimator, and state decides what the end of a dim does next.
 * MusicService is bound and started on create, paused on pause and by the SpeechHelper listener,
 * resumed on resume, and unbound and stopped on destroy.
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

public class PageKaf extends AppCompatActivity {
    MusicService musicService;
    /**
     * Rebuilt on every tap together with bounceAnimation. Both fields keep only the latest
     * instance.
     */
    DampedOscillationInterpolator interpolator;
    boolean kafShown = false;
    boolean kabootarShown = false;
    boolean kachwaShown = false;
    boolean kashtiShown = false;
    /**
     * Scratch reference for the tap handlers. It ends pointing at the tapped picture, or at the
     * arrow once all four are shown.
     */
    ImageView currentImage;
    Intent writingIntent;
    Animation bounceAnimation;
    /**
     * Fade step. When fadeOut ends, values 1 to 4 pick kaf, kabootar, kachwa and kashti in turn
     * and add one, 5 leads into fadeIn, and any other value, such as the arrow's -2, becomes 0.
     */
    int state = 0;
    boolean busy = false;
    SpeechHelper readyCheck;
    MediaPlayer player;
    /**
     * A single listener for all clips. It releases the player that completed, so earlier players
     * free themselves although player keeps only the newest one.
     */
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;

    public PageKaf() {
        this.completionListener = mediaPlayer -> mediaPlayer.release();
    }

    /**
     * Cancels the stored fade and clears the field. Cancelling an Animator also calls
     * onAnimationEnd, so a fade end handler may run and change state before this returns.
     */
    final void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Dims currentImage from 1.0 to 0.2 alpha in 500 ms, starting from full alpha explicitly. The
     * animated view is the one currentImage held when the animator was built.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0F, 0.2F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            // Example: ending with state 4 points currentImage at kashti and sets state to 5,
            // which the check below turns into fadeIn.
            public void onAnimationEnd(Animator animation) {
                if (PageKaf.this.state == 1) {
                    PageKaf.this.currentImage = (ImageView) PageKaf.this.findViewById(R.id.kaf);
                    PageKaf.this.state = 2;
                } else if (PageKaf.this.state == 2) {
                    PageKaf.this.currentImage = (ImageView) PageKaf.this.findViewById(R.id.kabootar);
                    PageKaf.this.state = 3;
                } else if (PageKaf.this.state == 3) {
                    PageKaf.this.currentImage = (ImageView) PageKaf.this.findViewById(R.id.kachwa);
                    PageKaf.this.state = 4;
                } else if (PageKaf.this.state == 4) {
                    PageKaf.this.currentImage = (ImageView) PageKaf.this.findViewById(R.id.kashti);
                    PageKaf.this.state = 5;
                }
                // Steps from 1 to 3 end at 2 to 4 and are reset to 0 here. Example: the arrow's -2
                // matches no branch, becomes 0, and the arrow is left at 0.2 alpha.
                if (PageKaf.this.state == 5) {
                    PageKaf.this.fadeIn();
                } else {
                    PageKaf.this.state = 0;
                }
                PageKaf.this.cancelFadeAnimator();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Brightens currentImage from 0.2 to 1.0 in 500 ms. Its end sets state to 1 and starts fadeOut
     * on the same picture.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2F, 1.0F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                PageKaf.this.state = 1;
                PageKaf.this.cancelFadeAnimator();
                PageKaf.this.fadeOut();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Sticky immersive mode hides the status and navigation bars, and a swipe brings them back
     * only briefly. The LAYOUT flags keep the content laid out full screen so it does not move.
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
     * Tap handler for kabootar. Kashti and kachwa are restored, the fade is cancelled, the
     * kabootar cloud fades in over 400 ms, and kabootar bounces at full alpha while its clip
     * plays.
     */
    public void appearKabootar(View view) {
        this.busy = true;
        this.kabootarShown = true;
        this.currentImage = findViewById(R.id.kashti);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.kachwa);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.kabootarCloud);
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.kabootar);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        // The alpha change uses the property animator and the bounce uses a view Animation, so
        // both run on kabootar together.
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        // MediaPlayer.create prepares the clip before returning. Each tap gets its own player, so
        // clips from quick taps overlap until each one completes.
        this.player = MediaPlayer.create(this, R.raw.kaf_kabooter);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        // The flags are never cleared, so once all four pictures have been tapped, every later tap
        // runs this branch and restarts the arrow's dim from 1.0.
        if (this.kafShown && this.kabootarShown && this.kachwaShown && this.kashtiShown) {
            this.currentImage = findViewById(R.id.arrow);
            // -2 is outside the fade steps, so the arrow's dim ends with state 0 instead of moving
            // to a picture.
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for kachwa. Kabootar and kashti are restored, then the kachwa cloud, bounce and
     * clip follow.
     */
    public void appearKachwa(View view) {
        this.busy = true;
        this.kachwaShown = true;
        this.currentImage = findViewById(R.id.kabootar);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.kashti);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.kachwaCloud);
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.kachwa);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        // The player is created before the animations start and is started only after them.
        this.player = MediaPlayer.create(this, R.raw.kaf_kachwa);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.kafShown && this.kabootarShown && this.kachwaShown && this.kashtiShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for kaf. It first restores whatever currentImage held, which is the arrow after
     * all four are shown and null before the first tap, then restores kabootar, kashti and kachwa.
     * Kaf only bounces, with no alpha change and no cloud.
     */
    public void appearKaf(View view) {
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0F);
        this.busy = true;
        this.kafShown = true;
        this.currentImage = findViewById(R.id.kabootar);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.kashti);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.kachwa);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.currentImage = findViewById(R.id.kaf);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.kaf);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.kafShown && this.kabootarShown && this.kachwaShown && this.kashtiShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Tap handler for kashti. It takes the same steps as appearKabootar, with kabootar and kachwa
     * as the restored siblings.
     */
    public void appearKashti(View view) {
        this.busy = true;
        this.kashtiShown = true;
        this.currentImage = findViewById(R.id.kabootar);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.kachwa);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.kashtiCloud);
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.kashti);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.kaf_kashti);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
        if (this.kafShown && this.kabootarShown && this.kachwaShown && this.kashtiShown) {
            this.currentImage = findViewById(R.id.arrow);
            this.state = -2;
            this.busy = false;
            this.fadeOut();
        }
    }

    /**
     * Opens the index page. setFlags replaces any existing intent flags with the raw value.
     * Finishing triggers onDestroy, which unbinds and stops the music service.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        intent.setFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Opens the writing page with the string extra activity set to kaf, then finishes this page.
     */
    public void goToWritingActivityKaf(View view) {
        this.busy = true;
        this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        this.writingIntent.setFlags(67108864);
        this.writingIntent.putExtra("activity", "kaf");
        this.startActivity(writingIntent);
        this.finish();
    }

    /**
     * Set when bindService is called, whatever it returns, and cleared on unbind, so
     * unbindMusicService unbinds at most once per bind.
     */
    private boolean bound = false;
    /**
     * musicService is filled asynchronously once the binding arrives and cleared on disconnect.
     * This is why every caller checks it for null.
     */
    private ServiceConnection connection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires MusicService to return its MusicBinder from onBind.
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            musicService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if it is not running and keeps it alive while this page
     * is bound.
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
     * setContentView comes first so the tap handlers can find their views. The service is bound
     * for pause and resume calls and also started, so it stays started until stopService.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_kaf);
        hideSystemUi();
        bindMusicService();
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);

        // Started here and stopped in onDestroy. The listener pauses the music whenever
        // SpeechHelper invokes it, once the binding exists.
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
     * Stops SpeechHelper, unbinds, then calls stopService. A service still held by a
     * BIND_AUTO_CREATE binding keeps running after stopService.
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
        // Pauses music when the screen is off or the page is left without finishing (Home).
        // Opening the next page finishes this one and lets it keep playing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        boolean isScreenOn = false;
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }
        // Example: back press finishes the page, so with the screen on this sends no pause, and
        // onDestroy stops the service.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
            musicService.pause();
        }
    }

    /**
     * Reapplies full screen and resumes music paused in onPause. While musicService is null,
     * nothing is resumed.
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
