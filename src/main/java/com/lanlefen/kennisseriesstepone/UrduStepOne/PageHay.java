/*
 * Runs a page of four tappable pictures. Each tap handler brings the other pictures back to full
 * alpha, stops any running fade, and bounces the tapped picture. Where the picture has a cloud,
 * the handler also fades that cloud in. It then plays the picture's clip on a new MediaPlayer that
 * releases itself when the clip ends. fadeOut and fadeIn share currentImage, state and
 * fadeAnimator: each animates the alpha of currentImage, and the end of a dim uses state to pick
 * the next picture. MusicService is bound and started in onCreate, paused in onPause and by the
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

public class PageHay extends AppCompatActivity {
    MusicService musicService;
    DampedOscillationInterpolator interpolator;
    /**
     * Fade step counter. When fadeOut ends, values 1 to 4 each pick the next picture and add one,
     * 5 leads into fadeIn, and any other value becomes 0.
     */
    int state = 0;
    /**
     * Scratch reference reused by the tap handlers. After a handler returns it points at the
     * tapped picture, which is the view any later fade would animate.
     */
    ImageView currentImage;
    boolean anyShown = false;
    boolean hayShown = false;
    boolean hajamShown = false;
    boolean hozShown = false;
    boolean hukkaShown = false;
    Intent writingIntent;
    Animation bounceAnimation;
    SpeechHelper readyCheck;
    MediaPlayer player;
    /**
     * One listener shared by every clip. It releases whichever MediaPlayer completes, so players
     * from earlier taps free themselves even though the player field holds only the latest one.
     */
    MediaPlayer.OnCompletionListener completionListener;
    ObjectAnimator fadeAnimator;

    public PageHay() {
        this.completionListener = mediaPlayer -> mediaPlayer.release();
    }

    /**
     * Cancels and forgets the stored fade. Animator.cancel also delivers onAnimationEnd, so the
     * end handlers of fadeOut and fadeIn can run inside this call and change state.
     */
    final void cancelFadeAnimator() {
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            this.fadeAnimator = null;
        }
    }

    /**
     * Dims currentImage from 1.0 to 0.2 alpha over 500 ms. The explicit start value makes the view
     * jump to full alpha first. The target view is fixed when the animator is built, so
     * reassigning currentImage later does not redirect it.
     */
    final void fadeOut() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 1.0F, 0.2F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            // Picture order: state 1 picks hay, 2 picks hajam, 3 picks hoz and 4 picks hukka, each
            // raising state by one. Example: ending with state 3 points currentImage at hoz and
            // sets state to 4.
            public void onAnimationEnd(Animator animation) {
                if (PageHay.this.state == 1) {
                    PageHay.this.currentImage = (ImageView) PageHay.this.findViewById(R.id.hay);
                    PageHay.this.state = 2;
                } else if (PageHay.this.state == 2) {
                    PageHay.this.currentImage = (ImageView) PageHay.this.findViewById(R.id.hajam);
                    PageHay.this.state = 3;
                } else if (PageHay.this.state == 3) {
                    PageHay.this.currentImage = (ImageView) PageHay.this.findViewById(R.id.hoz);
                    PageHay.this.state = 4;
                } else if (PageHay.this.state == 4) {
                    PageHay.this.currentImage = (ImageView) PageHay.this.findViewById(R.id.hukka);
                    PageHay.this.state = 5;
                }
                // Only a step from 4 reaches 5 and starts fadeIn on hukka. Every other result ends
                // at 0. Example: state 2 picks hajam, becomes 3, then is reset to 0 here.
                if (PageHay.this.state == 5) {
                    PageHay.this.fadeIn();
                } else {
                    PageHay.this.state = 0;
                }
                PageHay.this.cancelFadeAnimator();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Brightens currentImage from 0.2 back to 1.0 over 500 ms. When that ends, it hands over to
     * fadeOut on the same picture.
     */
    final void fadeIn() {
        this.fadeAnimator = ObjectAnimator.ofFloat(this.currentImage, "alpha", 0.2F, 1.0F);
        this.fadeAnimator.setDuration(500L);
        this.fadeAnimator.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {
            }

            public void onAnimationEnd(Animator animation) {
                // State 1 makes the end of the following fadeOut move currentImage to hay.
                PageHay.this.state = 1;
                PageHay.this.cancelFadeAnimator();
                PageHay.this.fadeOut();
            }

            public void onAnimationCancel(Animator animation) {
            }

            public void onAnimationRepeat(Animator animation) {
            }
        });
        this.fadeAnimator.start();
    }

    /**
     * Sticky immersive mode hides the status and navigation bars, and a swipe shows them only
     * briefly. The LAYOUT flags lay the content out as if the bars were hidden, so the content
     * does not shift when the bars appear.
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

    public void appearHajam(View view) {
        this.anyShown = true;
        this.hajamShown = true;
        // Only hukka and hoz are restored to full alpha here; hay keeps whatever alpha it has.
        this.currentImage = findViewById(R.id.hukka);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.hoz);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.hajamCloud);
        // Fades the cloud in over 400 ms. Nothing in this class fades a cloud back out.
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.hajam);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        // Alpha goes through the view's property animator and the bounce through a view Animation,
        // so both act on hajam at once.
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        // MediaPlayer.create prepares the clip before returning. Because each tap gets its own
        // player, clips from quick taps overlap until each one completes.
        this.player = MediaPlayer.create(this, R.raw.hay_hajam);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
    }

    /**
     * Tap handler for hay. It first restores whatever currentImage held, which is null before the
     * first tap, then restores hajam, hukka and hoz. Hay itself only bounces, with no alpha change
     * and no cloud.
     */
    public void appearHay(View view) {
        if (this.currentImage != null) this.currentImage.animate().alpha(1.0F);
        this.anyShown = true;
        this.hayShown = true;
        this.currentImage = findViewById(R.id.hajam);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.hukka);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.hoz);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        this.currentImage = findViewById(R.id.hay);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.hay);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
    }

    /**
     * Tap handler for hoz, in the same order as appearHajam: hajam and hukka are restored, the hoz
     * cloud fades in, hoz bounces and its clip plays.
     */
    public void appearHoz(View view) {
        this.anyShown = true;
        this.hozShown = true;
        this.currentImage = findViewById(R.id.hajam);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.hukka);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.hozCloud);
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.hoz);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.hay_hoz);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
    }

    public void appearHukka(View view) {
        this.anyShown = true;
        this.hukkaShown = true;
        this.currentImage = findViewById(R.id.hajam);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage = findViewById(R.id.hoz);
        this.currentImage.animate().alpha(1.0F);
        this.cancelFadeAnimator();
        ImageView cloudImage = findViewById(R.id.hukkaCloud);
        cloudImage.animate().alpha(1.0F).setDuration(400L);
        this.currentImage = findViewById(R.id.hukka);
        this.bounceAnimation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        this.interpolator = new DampedOscillationInterpolator(0.1D, 40.0D);
        this.bounceAnimation.setInterpolator(this.interpolator);
        this.currentImage.animate().alpha(1.0F);
        this.currentImage.startAnimation(this.bounceAnimation);
        this.player = MediaPlayer.create(this, R.raw.hay_hukka);
        this.player.start();
        this.player.setOnCompletionListener(this.completionListener);
    }

    /**
     * Opens the index page. setFlags replaces any flags already on the intent with the raw value
     * given. Finishing leads to onDestroy, which unbinds and stops the music service.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(this, IndexingPageUrduStepOne.class);
        intent.setFlags(67108864);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Opens the writing page with the string extra activity set to hay, then finishes this page.
     */
    public void goToWritingActivityHay(View view) {
        this.anyShown = true;
        this.writingIntent = new Intent(this, ExecuteUrduWritingActivity.class);
        this.writingIntent.setFlags(67108864);
        this.writingIntent.putExtra("activity", "hay");
        this.startActivity(writingIntent);
        this.finish();
    }

    /**
     * Set as soon as bindService is called, whatever it returns, and cleared on unbind. A second
     * unbindMusicService call therefore does nothing.
     */
    private boolean bound = false;
    /**
     * The binding arrives asynchronously after bindService, and a disconnect clears the reference.
     * This is why every use of musicService checks for null.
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
     * The layout is set first so the tap handlers can find their views. The service is bound, for
     * the pause and resume calls, and also started, so it stays in the started state until
     * stopService.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_hay);
        hideSystemUi();
        bindMusicService();
        Intent musicIntent = new Intent();
        musicIntent.setClass(this, MusicService.class);
        startService(musicIntent);

        // Started here and stopped in onDestroy. The listener pauses the music whenever
        // SpeechHelper invokes it, provided the binding has arrived.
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
     * Undoes onCreate in order: SpeechHelper stops, the page unbinds, and then stopService is
     * sent. stopService does not end the service while any client still holds a BIND_AUTO_CREATE
     * binding.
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
        // Opening the next page finishes this one and leaves it playing.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Without a power manager the screen is treated as off
        boolean isScreenOn = false;
        if (powerManager != null) {
            isScreenOn = powerManager.isScreenOn();
        }
        // Example: a back press finishes the page. With the screen on, no pause is sent here, and
        // onDestroy then stops the service instead.
        if ((!isScreenOn || !isFinishing()) && musicService != null) {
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
}
