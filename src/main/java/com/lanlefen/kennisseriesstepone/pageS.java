/*
 * Runs one letter page: tapping the letter or any of three pictures bounces that view and plays
 * its sound, and once all four have been tapped the arrow view starts a fade pulse. Background
 * music comes from MusicService, which onCreate binds and starts, onPause and onResume pause and
 * resume, and onDestroy unbinds and stops; PageVisibility screen events call those same two
 * lifecycle methods. A 23-second CountDownTimer fades the letter and pulses it if no tap sound is
 * in progress when it ends. The tap handlers, the timer and completionListener share the fields i
 * and busy, which decide which fade steps still run. imageView holds whichever view disappear and
 * reappear will animate.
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

public class pageS extends AppCompatActivity {
    /**
     * Starts at 0. It becomes 1 when the timer ends or when the first tap sound finishes, so the
     * letter fade in completionListener runs at most once. It becomes -2 after the last item is
     * tapped, which also keeps that branch off.
     */
    int i = 0;
    /**
     * Set by every tap handler and by nextToWritingActivityS. Cleared when a tap sound finishes or
     * when the last item is tapped. While it is set, the timer skips its fade, and
     * completionListener acts only while it is set.
     */
    boolean busy = false;
    /**
     * One flag per tappable item. The arrow starts pulsing only when all four are true, and every
     * tap handler checks this after playing its sound.
     */
    boolean wordSaid = false;
    boolean seaAppeared = false;
    boolean starfishAppeared = false;
    boolean snailAppeared = false;
    /**
     * Rebuilt on every tap, so each bounce starts from the beginning with a new interpolator.
     */
    Animation myAnim;
    DampedOscillationInterpolator sackbounceInterpolator;
    /**
     * Holds only the latest tap sound. Each tap releases the previous player before creating the
     * next one, and onDestroy releases the last.
     */
    MediaPlayer mediaPlayer;
    /**
     * The view most recently worked on. disappear and reappear animate whatever this holds when
     * they run, so callers assign it first.
     */
    ImageView imageView;
    /**
     * The latest alpha animator. Once disappear has started, its start listener calls reappear,
     * which overwrites this field, so stopBounce later cancels the fade-in animator.
     */
    ObjectAnimator anim;

    PageVisibility pv;

    /**
     * Cancels the pulse held in anim and clears the field, so a second call does nothing. Tap
     * handlers call it before releasing and replacing mediaPlayer.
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
     * Fades imageView from 0.2 back to full alpha over 500 ms. The sound is stopped, with looping
     * turned off, only in the cancel listener. That listener fires when stopBounce cancels this
     * animator, not when the animator ends normally.
     */
    final void reappear()
    {
        anim = ObjectAnimator.ofFloat(imageView, "alpha", .2f, 1f);
        anim.setDuration(500);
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
     * Fades imageView from full alpha to 0.2 over 500 ms. As soon as it starts, reappear launches
     * a fade back in on the same view and takes over the anim field.
     */
    final void disappear()
    {
        anim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, .2f);
        anim.setDuration(500);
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
     * Keeps the service instance from the binder once binding completes. Until then musicService
     * is null and pause and resume are skipped. A disconnect leaves the field as it was.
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
     * Set as soon as bindService is called, without checking its result. unbindMusicService
     * unbinds at most once and clears it, so any later call does nothing.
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
     * CLEAR_TOP reuses an index page already in the task and closes the activities above it.
     * finish() makes isFinishing() true in onPause, so the music keeps playing unless the screen
     * is off.
     */
    public void goToIndex(View view) {
        Intent intent = new Intent(pageS.this, IndexingPageStepOne.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Back only finishes the page, so onPause sees isFinishing() true and leaves the music
     * running.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page_s);
        hideSystemUI();
        // Binding supplies the handle for pause and resume. startService also starts the service,
        // so it keeps running after unbinding until onDestroy calls stopService.
        bindMusicService();
        Intent intent = new Intent();
        intent.setClass(pageS.this, MusicService.class);
        startService(intent);

        // Screen-off, screen-on and user-present events call onPause and onResume directly, so the
        // music follows these events as well as the activity lifecycle.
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

        // 23 seconds in total. The one-second ticks do nothing; only onFinish acts.
        CountDownTimer countDownTimer = new CountDownTimer(23000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Set before the busy check, so completionListener stops fading the letter even
                // when a sound is playing at this moment.
                i = 1;
                if(!busy) {
                    busy = true;
                    imageView = (ImageView) findViewById(R.id.salphabet);
                    // Upward offset is the height times 0.000817, truncated to int. A 2,448 px
                    // image gives 2.0, so 2 px. Any image under about 1,224 px gives 0, which
                    // leaves only the fade.
                    int temp = (int) (imageView.getHeight() * 0.000817);
                    imageView.animate().translationY(-temp).alpha(0.0f).setDuration(500);

                    // Pulses the letter view, which stays in imageView until a tap handler
                    // reassigns it.
                    disappear();
                }
            }
        };

        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the screen listener first, so screen events no longer call onPause or onResume
        // during teardown.
        pv.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unbindMusicService();
        Intent intent = new Intent();
        intent.setClass(pageS.this, MusicService.class);
        // Stops the service that onCreate started; unbinding alone would not stop it.
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when another page opens. Music pauses when the screen is off or the
        // page is left without finishing (Home); opening another page finishes this one, so it
        // carries on across pages. A null PowerManager counts as screen off.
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
        // Reapplied on every return to the foreground, including calls made from the screen
        // listener.
        hideSystemUI();
        if(musicService != null){
            // Skipped when the connection has not arrived yet, so a resume before
            // onServiceConnected has no effect.
            musicService.resume();
        }
    }

    public void sayS(View view)
    {
        // Restores full alpha on the view left over from earlier, such as the letter faded by the
        // timer or the pulsing arrow, before imageView is reused.
        if (imageView != null) imageView.animate().alpha(1f);
        busy = true;
        wordSaid = true;
        imageView = (ImageView) findViewById(R.id.seaAsBackground);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.starfish);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.snail);
        imageView.animate().alpha(1f);

        // Cancelling the previous pulse fires reappear's cancel listener, which stops the old
        // sound before it is released below.
        stopBounce();

        imageView = (ImageView) findViewById(R.id.salphabet);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);
        imageView.startAnimation(myAnim);

        // Only one tap sound plays at a time: the old player is released before the new one is
        // created.
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(pageS.this, R.raw.s);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        // When this sound ends, the listener clears busy and, if it is the first to finish, fades
        // the R.id.s view.
        mediaPlayer.setOnCompletionListener(completionListener);

        // The check runs after the flag for this tap was set, so the last of the four taps, in any
        // order, triggers it. Setting i to -2 disables the completion fade. With busy cleared, a
        // countdown that has not ended yet still fades and pulses the letter when it does.
        if(wordSaid && seaAppeared && starfishAppeared && snailAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }

    public void nextToWritingActivityS(View view) {
        // Keeps the timer from starting its fade if the countdown ends after this page has moved
        // on.
        busy = true;
        Intent intent = new Intent(pageS.this,
                ExecuteWritingActivity.class);
        // The writing page receives "s" under the key "activity_name".
        intent.putExtra("activity_name", "s");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // After the last tap, busy is already false, so the end of that sound changes nothing.
            if(busy) {
                busy = false;
                // i stays 0 only if the timer has not ended and no earlier sound has finished. i =
                // 1 below makes this fade happen once.
                if(i == 0)
                {
                    i = 1;

                    imageView = (ImageView) findViewById(R.id.s);
                    // Guards against the layout lacking that id, since findViewById then returns
                    // null.
                    if(imageView != null) {
                        int temp = (int) (imageView.getHeight() * 0.000817);
                        imageView.animate().translationY(-temp).alpha(0.0f).setDuration(500);
                    }
                }
            }
        }
    };

    private void hideSystemUI() {
        View decorView = getWindow().getDecorView();
        // Hides the status and navigation bars and lays out content behind them. The sticky
        // immersive flag lets a swipe show the bars briefly without leaving full screen.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN |
                View. SYSTEM_UI_FLAG_LAYOUT_STABLE |
                View. SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View. SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View. SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Same sequence as sayS for the sea picture. It also fades in the picture's cloud over 400 ms
     * and leaves the letter's alpha untouched.
     */
    public void appearSea(View view)
    {
        busy = true;
        seaAppeared = true;
        // The two other pictures go to full alpha; the sea picture is handled below.
        imageView = (ImageView) findViewById(R.id.starfish);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.snail);
        imageView.animate().alpha(1f);

        stopBounce();

        ImageView cloud = (ImageView) findViewById(R.id.seacloud);
        imageView = (ImageView) findViewById(R.id.seaAsBackground);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);

        imageView.animate().alpha(1f);
        imageView.startAnimation(myAnim);

        // The cloud's 400 ms fade runs alongside the picture's bounce.
        cloud.animate().alpha(1f).setDuration(400);

        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(pageS.this, R.raw.sea);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // This is the last-tap check again, run after seaAppeared has been set.
        if(wordSaid && seaAppeared && starfishAppeared && snailAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }

    /**
     * Starfish tap: raises the sea and snail pictures, bounces the starfish, shows its cloud and
     * plays its sound.
     */
    public void appearStarfish(View view)
    {
        busy = true;
        starfishAppeared = true;
        imageView = (ImageView) findViewById(R.id.seaAsBackground);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.snail);
        imageView.animate().alpha(1f);

        stopBounce();

        ImageView cloud = (ImageView) findViewById(R.id.starfishcloud);
        imageView = (ImageView) findViewById(R.id.starfish);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);

        imageView.animate().alpha(1f);
        imageView.startAnimation(myAnim);

        cloud.animate().alpha(1f).setDuration(400);

        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(pageS.this, R.raw.starfish);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // Reaching here with every flag set starts the arrow pulse, whatever order the items were
        // tapped in.
        if(wordSaid && seaAppeared && starfishAppeared && snailAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }

    /**
     * Snail tap: raises the sea and starfish pictures, bounces the snail, shows its cloud and
     * plays its sound.
     */
    public void appearSnail(View view)
    {
        busy = true;
        snailAppeared = true;
        imageView = (ImageView) findViewById(R.id.seaAsBackground);
        imageView.animate().alpha(1f);
        imageView = (ImageView) findViewById(R.id.starfish);
        imageView.animate().alpha(1f);

        stopBounce();

        ImageView cloud = (ImageView) findViewById(R.id.snailcloud);
        imageView = (ImageView) findViewById(R.id.snail);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        sackbounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        myAnim.setInterpolator(sackbounceInterpolator);

        imageView.animate().alpha(1f);
        imageView.startAnimation(myAnim);

        cloud.animate().alpha(1f).setDuration(400);

        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(pageS.this, R.raw.snail);
        mediaPlayer.setVolume(1, 1);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(completionListener);

        // The arrow pulse starts only after the fourth distinct item is tapped; repeat taps on one
        // item do not count.
        if(wordSaid && seaAppeared && starfishAppeared && snailAppeared) {
            imageView = (ImageView) findViewById(R.id.arrow);
            i = -2;
            busy = false;
            disappear();
        }
    }
}
