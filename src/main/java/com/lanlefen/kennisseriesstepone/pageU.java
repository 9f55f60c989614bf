/*
 * Drives one letter page with a letter and two tappable pictures. Each tap bounces the tapped
 * view, plays its sound and raises the other items. Once the letter and both pictures have been
 * tapped, the arrow pulses. MusicService is bound and started in onCreate, paused and resumed with
 * the lifecycle and with PageVisibility screen events, and unbound and stopped in onDestroy. An
 * 18-second countdown fades and pulses the letter unless a tap sound is in progress. All
 * animations here last 400 ms.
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

public class pageU extends AppCompatActivity {
    /**
     * 0 at start, 1 after the countdown ends or the first tap sound finishes, -2 once all items
     * are tapped. completionListener fades the letter only while this is 0.
     */
    int i = 0;
    /**
     * Set by each tap and by the move to the writing page. Cleared when a tap sound finishes or on
     * the last tap. It gates both the countdown's fade and completionListener.
     */
    boolean busy = false;
    /**
     * Three tap flags: the letter and both pictures must all be true before the arrow pulses.
     */
    boolean wordSaid = false;
    boolean uncleAppeared = false;
    boolean umbrellaAppeared = false;
    Animation myAnim;
    DampedOscillationInterpolator sackbounceInterpolator;
    MediaPlayer mediaPlayer;
    /**
     * The view the fade animators act on. Each caller assigns it first.
     */
    ImageView imageView;
    /**
     * Replaced by reappear's animator as soon as disappear starts, so stopBounce cancels the
     * fade-in.
     */
    ObjectAnimator anim;

    PageVisibility pv;

    /**
     * Cancels and drops the current pulse; with no pulse it does nothing.
     */
    final void stopBounce()
    {
        if(anim != null)
        {
            anim.cancel();
            anim = null;
        }
    }

    /**
     * Fades imageView from 0.2 to full alpha over 400 ms. The current sound is stopped, with
     * looping off, only when stopBounce cancels this animator.
     */
    final void reappear()
    {
        anim = ObjectAnimator.ofFloat(imageView, "alpha", .2f, 1f);
        anim.setDuration(400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                if (mediaPlayer != null) {
                    mediaPlayer.setLooping(false);
                    mediaPlayer.stop();
                }
            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * Fades imageView from full alpha to 0.2 over 400 ms and starts reappear on the same view as
     * soon as it begins.
     */
    final void disappear()
    {
        anim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, .2f);
        anim.setDuration(400);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(android.animation.Animator animation) {
                reappear();
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {

            }

            @Override
            public void onAnimationRepeat(android.animation.Animator animation) {

            }
        });
        anim.start();
    }

    /**
     * Stores the bound MusicService. Until then musicService is null and pause and resume are
     * skipped.
     */
    private ServiceConnection myConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            MusicService.MusicBinder binder = (MusicService.MusicBinder) service;
            musicService = binder.getService();
        }

        public void onServiceDisconnected(ComponentName name) {

        }
    };

    MusicService musicService;

    /**
     * True from the bindService call until the first unbind, so unbindService runs at most once.
     */
    private boolean isBound = false;

    void bindMusicService() {
        bindService(new Intent(this, MusicService.class), myConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    void unbindMusicService() {
        if (isBound) {
            unbindService(myConnection);
            isBound = false;
        }
    }

    /**
     * Finishing after the CLEAR_TOP launch makes onPause keep the music playing, unless the screen
     * is off.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(pageU.this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Finishing makes isFinishing() true, so onPause leaves the music playing.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_u);
        hideSystemUI();
        // Bound for control and also started, so the service outlives unbinding until stopService
        // in onDestroy.
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(pageU.this, MusicService.class);
        startService(intent);

        // Screen events reuse onPause and onResume, so music follows them too.
        pv = new PageVisibility(this);
        pv.setScreenListener(new PageVisibility.ScreenListener() {
            @Override
            public void onScreenOff() {
                onPause();
            }

            @Override
            public void onScreenOn() {
                onResume();
            }

            @Override
            public void onUserPresent() {
                onResume();
            }
        });
        pv.start();

        // 18 seconds; only onFinish acts.
        CountDownTimer countDownTimer = new CountDownTimer(18000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Set even when busy, which stops any later completion fade of the letter.
                i = 1;
                if(!busy) {
                    busy = true;
                    imageView = (ImageView) findViewById(R.id.ualphabet);
                    // The offset is the height times 0.000817, truncated. A 2,500 px image gives
                    // 2.04, so 2 px; below about 1,224 px it is 0.
                    int temp = (int) (imageView.getHeight() * 0.000817);
                    imageView.animate().translationY(-temp).alpha(0.0f).setDuration(400);

                    disappear();
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Releases the tap player and nulls the field, so a second call does nothing.
     */
    private void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pv.stop();
        // The tap player is released before unbinding and stopping the started service.
        releaseMediaPlayer();
        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(pageU.this, MusicService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Music pauses when the screen is off or the page is left without finishing (Home), not
        // when another page opens and finishes this one. A null PowerManager counts as screen off.
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = powerManager != null ? powerManager.isScreenOn() : false;
        if (!isScreenOn || !isFinishing()) {
            if(musicService != null){
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Full screen is reapplied on each return to the foreground.
        hideSystemUI();
        if(musicService != null){
            musicService.resume();
        }
    }

    public void sayU(View view)
    {
        // Restores the previously held view, for example the timer-faded letter or the pulsing
        // arrow, before imageView is reused.
        if (imageView != null) imageView.animate().alpha(1f);
        busy = true;
        wordSaid = true;
        imageView = (ImageView) findViewById(R.id.umbrella);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.uncle);
        imageView.animate().alpha(1f);

        // Cancelling the pulse first lets its cancel listener stop the old sound before
        // releaseMediaPlayer frees it.
        stopBounce();

        imageView = (ImageView) findViewById(R.id.ualphabet);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);
        imageView.startAnimation(myAnim);

        // Only one tap sound exists at a time.
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(pageU.this, R.raw.u);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Reached with all three flags set only when both pictures and the letter have been
        // tapped. The arrow then pulses. i = -2 stops the completion fade, and clearing busy lets
        // a countdown that has not yet ended still fade the letter.
        if(wordSaid && uncleAppeared && umbrellaAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }

    public void nextToWritingActivityU(View view) {
        // Stops the countdown's fade from running if the timer ends after navigation.
        busy = true;
        Intent intent = new Intent(pageU.this,
                ExecuteWritingActivity.class);
        // The writing page reads "u" from the "activity_name" extra.
        intent.putExtra("activity_name", "u");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Does nothing once busy is false, as after the last tap.
            if(busy) {
                busy = false;
                // The first sound to finish before the countdown ends fades the R.id.u view; i = 1
                // makes this happen at most once.
                if(i == 0)
                {
                    i = 1;

                    imageView = (ImageView) findViewById(R.id.u);
                    if(imageView != null) {
                        int temp = (int) (imageView.getHeight() * 0.000817);
                        imageView.animate().translationY(-temp).alpha(0.0f).setDuration(400);
                    }
                }
            }
        }
    };

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        // Immersive sticky full screen with the bars hidden and the layout extended behind them.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View. SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View. SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View. SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Uncle tap. Raises the other picture, bounces this one, fades in its cloud and plays its
     * sound.
     */
    public void appearUncle(View view)
    {
        busy = true;
        uncleAppeared = true;
        imageView = (ImageView) findViewById(R.id.umbrella);
        imageView.animate().alpha(1f);

        stopBounce();

        ImageView cloud = (ImageView) findViewById(R.id.unclecloud);
        imageView = (ImageView) findViewById(R.id.uncle);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);

        imageView.animate().alpha(1f);
        imageView.startAnimation(myAnim);

        cloud.animate().alpha(1f).setDuration(400);

        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(pageU.this, R.raw.uncle);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // This is the last-tap check again.
        if(wordSaid && uncleAppeared && umbrellaAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }

    /**
     * Umbrella tap. Mirrors appearUncle with the pictures swapped.
     */
    public void appearUmbrella(View view)
    {
        busy = true;
        umbrellaAppeared = true;
        imageView = (ImageView) findViewById(R.id.uncle);
        imageView.animate().alpha(1f);

        stopBounce();

        ImageView cloud = (ImageView) findViewById(R.id.umbrellacloud);
        imageView = (ImageView) findViewById(R.id.umbrella);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);

        imageView.animate().alpha(1f);
        imageView.startAnimation(myAnim);

        cloud.animate().alpha(1f).setDuration(400);

        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(pageU.this, R.raw.umbrella);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Starts the arrow pulse once the letter and both pictures have each been tapped.
        if(wordSaid && uncleAppeared && umbrellaAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }
}
