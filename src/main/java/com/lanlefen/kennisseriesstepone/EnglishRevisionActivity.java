/*
 * Runs a revision screen for one letter, chosen by the "activity_name" intent extra. onCreate sets
 * that letter's layout and its sequence of raw resource ids, hides the system bars, binds to and
 * starts MusicService, starts SpeechHelper with a sound callback, plays the lets_revise clip,
 * starts RevisionSequenceThread and schedules EnglishRevisionStartRunnable for 20 s later. Each
 * helper object receives this activity, and the fields are package-private, which lets code in the
 * same package read and set them. The lifecycle methods pause or resume the music, reapply full
 * screen, release mediaPlayer on pause, and on destroy undo the binding and the service start.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;

public class EnglishRevisionActivity extends AppCompatActivity {
    String activityName; // Expected will be single encoded letter (a-z)
    /**
     * Holds twelve slots, the length of every letter's sequence below; a name with no case leaves
     * these twelve zeros in place.
     */
    int[] imageIds = new int[12];
    MusicService musicService;
    int soundIndex =0;
    Animation bounceAnimation;
    SpeechHelper speechHelper;
    ImageView currentImage;
    DampedOscillationInterpolator bounceInterpolator;
    /**
     * Not assigned anywhere in this class; onPause stops it, releases it and clears it whenever it
     * is set.
     */
    MediaPlayer mediaPlayer;
    /**
     * Built during field initialization, so it already exists when onCreate hands it to the intro
     * player.
     */
    MediaPlayer.OnCompletionListener completionListener =  new EnglishRevisionCompletionListener(this);


    /**
     * Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly and
     * they hide again by themselves. The LAYOUT flags lay content out as if the bars were already
     * gone, so the layout does not shift when they appear or hide.
     */
    private void hideSystemUi(){
        View decoreView = getWindow().getDecorView();
        decoreView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }


    /**
     * Sets the layout for the letter, replaces imageIds with its sequence, then returns. Each
     * sequence has twelve entries, alternating the letter with a word, and uses three words twice
     * each: for "a" this is a, ant, a, ant, a, aeroplane, a, aeroplane, a, apple, a, apple. A name
     * with no case, such as "u", falls to default, which sets no layout and keeps imageIds as it
     * was. A null name makes the String switch throw NullPointerException.
     */
    public void setupRevision(String activityName){
        switch (activityName) {
            case "a" : setContentView(R.layout.revision_a);
                int[] imageIds_a = new int[] { R.raw.a, R.raw.ant, R.raw.a , R.raw.ant, R.raw.a, R.raw.aeroplane, R.raw.a, R.raw.aeroplane, R.raw.a, R.raw.apple, R.raw.a, R.raw.apple };
                imageIds = imageIds_a;
                return;
            case "b" : setContentView(R.layout.revision_b);
                int[] imageIds_b = new int[] { R.raw.b, R.raw.balloon, R.raw.b , R.raw.balloon, R.raw.b, R.raw.ball, R.raw.b, R.raw.ball, R.raw.b, R.raw.butterfly, R.raw.b, R.raw.butterfly };
                imageIds = imageIds_b;
                return;
            case "c" : setContentView(R.layout.revision_c);
                int[] imageIds_c = new int[] { R.raw.c, R.raw.candle, R.raw.c , R.raw.candle, R.raw.c, R.raw.cake, R.raw.c, R.raw.cake, R.raw.c, R.raw.clock, R.raw.c, R.raw.clock };
                imageIds = imageIds_c;
                return;
            case "d" : setContentView(R.layout.revision_d);
                int[] imageIds_d = new int[] { R.raw.d, R.raw.door, R.raw.d , R.raw.door, R.raw.d, R.raw.doll, R.raw.d, R.raw.doll, R.raw.d, R.raw.dog, R.raw.d, R.raw.dog };
                imageIds = imageIds_d;
                return;
            case "e" : setContentView(R.layout.revision_e);
                int[] imageIds_e = new int[] { R.raw.e, R.raw.elbow, R.raw.e , R.raw.elbow, R.raw.e, R.raw.elephant, R.raw.e, R.raw.elephant, R.raw.e, R.raw.envelop, R.raw.e, R.raw.envelop };
                imageIds = imageIds_e;
                return;
            case "f" : setContentView(R.layout.revision_f);
                int[] imageIds_f = new int[] { R.raw.f, R.raw.flower, R.raw.f , R.raw.flower, R.raw.f, R.raw.fridge, R.raw.f, R.raw.fridge, R.raw.f, R.raw.fish, R.raw.f, R.raw.fish };
                imageIds = imageIds_f;
                return;
            case "g" : setContentView(R.layout.revision_g);
                int[] imageIds_g = new int[] { R.raw.g, R.raw.girl, R.raw.g , R.raw.girl, R.raw.g, R.raw.glass, R.raw.g, R.raw.glass, R.raw.g, R.raw.grapes, R.raw.g, R.raw.grapes };
                imageIds = imageIds_g;
                return;
            case "h" : setContentView(R.layout.revision_h);
                int[] imageIds_h = new int[] { R.raw.h, R.raw.house, R.raw.h , R.raw.house, R.raw.h, R.raw.helicopter, R.raw.h, R.raw.helicopter, R.raw.h, R.raw.hen, R.raw.h, R.raw.hen };
                imageIds = imageIds_h;
                return;
            case "i" : setContentView(R.layout.revision_i);
                int[] imageIds_i = new int[] { R.raw.i, R.raw.infant, R.raw.i , R.raw.infant, R.raw.i, R.raw.inkpot, R.raw.i, R.raw.inkpot, R.raw.i, R.raw.insect, R.raw.i, R.raw.insect };
                imageIds = imageIds_i;
                return;
            case "j" : setContentView(R.layout.revision_j);
                int[] imageIds_j = new int[] { R.raw.j, R.raw.jar, R.raw.j , R.raw.jar, R.raw.j, R.raw.jug, R.raw.j, R.raw.jug, R.raw.j, R.raw.juice, R.raw.j, R.raw.juice };
                imageIds = imageIds_j;
                return;
            case "k" : setContentView(R.layout.revision_k);
                int[] imageIds_k = new int[] { R.raw.k, R.raw.ketchup, R.raw.k , R.raw.ketchup, R.raw.k, R.raw.key, R.raw.k, R.raw.key, R.raw.k, R.raw.king, R.raw.k, R.raw.king };
                imageIds = imageIds_k;
                return;
            case "l" : setContentView(R.layout.revision_l);
                int[] imageIds_l = new int[] { R.raw.l, R.raw.ladder, R.raw.l , R.raw.ladder, R.raw.l, R.raw.lion, R.raw.l, R.raw.lion, R.raw.l, R.raw.lamp, R.raw.l, R.raw.lamp };
                imageIds = imageIds_l;
                return;
            case "m" : setContentView(R.layout.revision_m);
                int[] imageIds_m = new int[] { R.raw.m, R.raw.moon, R.raw.m , R.raw.moon, R.raw.m, R.raw.mosque, R.raw.m, R.raw.mosque, R.raw.m, R.raw.motorcycle, R.raw.m, R.raw.motorcycle };
                imageIds = imageIds_m;
                return;
            case "n" : setContentView(R.layout.revision_n);
                int[] imageIds_n = new int[] { R.raw.n, R.raw.newspaper, R.raw.n , R.raw.newspaper, R.raw.n, R.raw.nose, R.raw.n, R.raw.nose, R.raw.n, R.raw.nurse, R.raw.n, R.raw.nurse };
                imageIds = imageIds_n;
                return;
            case "o" : setContentView(R.layout.revision_o);
                int[] imageIds_o = new int[] { R.raw.o, R.raw.orange, R.raw.o , R.raw.orange, R.raw.o, R.raw.owl, R.raw.o, R.raw.owl, R.raw.o, R.raw.ox, R.raw.o, R.raw.ox };
                imageIds = imageIds_o;
                return;
            case "p" : setContentView(R.layout.revision_p);
                int[] imageIds_p = new int[] { R.raw.p, R.raw.pen, R.raw.p , R.raw.pen, R.raw.p, R.raw.picture, R.raw.p, R.raw.picture, R.raw.p, R.raw.pilot, R.raw.p, R.raw.pilot };
                imageIds = imageIds_p;
                return;
            case "q" : setContentView(R.layout.revision_q);
                int[] imageIds_q = new int[] { R.raw.q, R.raw.quail, R.raw.q , R.raw.quail, R.raw.q, R.raw.quill, R.raw.q, R.raw.quill, R.raw.q, R.raw.queen, R.raw.q, R.raw.queen };
                imageIds = imageIds_q;
                return;
            case "r" : setContentView(R.layout.revision_r);
                int[] imageIds_r = new int[] { R.raw.r, R.raw.rabbit, R.raw.r , R.raw.rabbit, R.raw.r, R.raw.rocket, R.raw.r, R.raw.rocket, R.raw.r, R.raw.rose, R.raw.r, R.raw.rose };
                imageIds = imageIds_r;
                return;
            case "s" : setContentView(R.layout.revision_s);
                int[] imageIds_s = new int[] { R.raw.s, R.raw.snail, R.raw.s , R.raw.snail, R.raw.s, R.raw.starfish, R.raw.s, R.raw.starfish, R.raw.s, R.raw.sea, R.raw.s, R.raw.sea };
                imageIds = imageIds_s;
                return;
            case "t" : setContentView(R.layout.revision_t);
                int[] imageIds_t = new int[] { R.raw.t, R.raw.taxi, R.raw.t , R.raw.taxi, R.raw.t, R.raw.tiger, R.raw.t, R.raw.tiger, R.raw.t, R.raw.train, R.raw.t, R.raw.train };
                imageIds = imageIds_t;
                return;
            case "v" : setContentView(R.layout.revision_v);
                int[] imageIds_v = new int[] { R.raw.v, R.raw.vegtable, R.raw.v , R.raw.vegtable, R.raw.v, R.raw.village, R.raw.v, R.raw.village, R.raw.v, R.raw.volcano, R.raw.v, R.raw.volcano };
                imageIds = imageIds_v;
                return;
            case "w" : setContentView(R.layout.revision_w);
                int[] imageIds_w = new int[] { R.raw.w, R.raw.wolf, R.raw.w , R.raw.wolf, R.raw.w, R.raw.women, R.raw.w, R.raw.women, R.raw.w, R.raw.water, R.raw.w, R.raw.water };
                imageIds = imageIds_w;
                return;
            case "x" : setContentView(R.layout.revision_x);
                int[] imageIds_x = new int[] { R.raw.x, R.raw.xmastree, R.raw.x , R.raw.xmastree, R.raw.x, R.raw.xray, R.raw.x, R.raw.xray, R.raw.x, R.raw.xylophone, R.raw.x, R.raw.xylophone };
                imageIds = imageIds_x;
                return;
            case "y" : setContentView(R.layout.revision_y);
                int[] imageIds_y = new int[] { R.raw.y, R.raw.yogurt, R.raw.y , R.raw.yogurt, R.raw.y, R.raw.yolk, R.raw.y, R.raw.yolk, R.raw.y, R.raw.yoyo, R.raw.y, R.raw.yoyo };
                imageIds = imageIds_y;
                return;
            case "z" : setContentView(R.layout.revision_z);
                int[] imageIds_z = new int[] { R.raw.z, R.raw.zebra, R.raw.z , R.raw.zebra, R.raw.z, R.raw.zigzag, R.raw.z, R.raw.zigzag, R.raw.z, R.raw.zoo, R.raw.z, R.raw.zoo };
                imageIds = imageIds_z;
                return;


            default: break;
        }

    }
    /**
     * Set as soon as bindService is called and read by unbindMusicService, so unbindService runs
     * at most once per bind; unbinding a connection that is not bound throws
     * IllegalArgumentException.
     */
    private boolean bound = false;
    /** Defines callbacks for service binding, passed to bindService() */
    private ServiceConnection serviceConnection = new EnglishRevisionServiceConnection(this);
    /**
     * BIND_AUTO_CREATE creates the service if needed. The connection arrives asynchronously on the
     * main thread, so musicService can still be null for a while after this returns.
     */
    void bindMusicService(){
        Intent intent = new Intent(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }
    void unbindMusicService(){
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    /**
     * Does not call super, so Back never closes this screen; the user only sees a toast.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), "Listen Carefully",
                Toast.LENGTH_SHORT).show();


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        activityName = getIntent().getStringExtra("activity_name");
        setupRevision(activityName);
        hideSystemUi();
        // The service is both bound and started. A service in that state is destroyed only after
        // stopService and the last unbind, and onDestroy performs both.
        bindMusicService();
        Intent music = new Intent();
        music.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        startService(music);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback( new EnglishRevisionSoundCallback(this));
        speechHelper.start();
        // The intro clip plays once, and its end is reported to completionListener.
        MediaPlayer introPlayer = MediaPlayer.create(getApplicationContext(), R.raw.lets_revise);
        introPlayer.start();
        introPlayer.setOnCompletionListener(completionListener);

        // Runs alongside the intro clip and the speech helper and receives this activity.
        RevisionSequenceThread revisionSequenceThread =   new RevisionSequenceThread(this);
        revisionSequenceThread.start();
        EnglishRevisionStartRunnable startRunnable = new EnglishRevisionStartRunnable(this);
        // The Handler uses the main thread's looper, so startRunnable runs on the UI thread 20 000
        // ms after onCreate, however long the intro clip lasts.
        Handler startRunnableHandler  = new Handler();
        startRunnableHandler.postDelayed(startRunnable,20000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops speech, then unbinds and stops MusicService, undoing what onCreate started.
        speechHelper.stop();
        unbindMusicService();
        Intent music = new Intent();
        music.setClass(this, com.lanlefen.kennisseriesstepone.MusicService.class);
        stopService(music);

    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager =(PowerManager) getSystemService(Context.POWER_SERVICE);
        // isScreenOn reports whether the display is on. Music is paused only when the display is
        // off, so leaving this screen with the display on keeps the music playing. A null
        // PowerManager counts as off.
        boolean screen = powerManager != null ? powerManager.isScreenOn() : false;
        if(musicService != null && !screen ){
            musicService.pause();
        }
        // mediaPlayer may not be assigned yet. After release it cannot be reused, so the reference
        // is cleared and the next sound needs a new player.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The immersive flags can be cleared while the activity is in the background, so they are
        // applied again on every resume.
        hideSystemUi();
        // Null until the binding has connected, and in that case there is nothing to resume.
        if(musicService != null){
            musicService.resume();
        }
    }
}
