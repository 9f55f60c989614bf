/*
 * Plays a timed revision of counting donuts and bees, with a voice clip for each step. onCreate
 * sets the layout in immersive mode and reads the "activity" extra. It then finds two donut and
 * three bee image views and stores eight sound ids in play order. Finally it starts a worker
 * thread and posts a navigation runnable, both given this activity so they can use its
 * package-visible fields. Back presses only show a toast.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

public class MathRevisionActivityOne extends AppCompatActivity {

    int stepIndex = 0;
    /**
     * The eight-slot array made here is replaced in onCreate by an eight-entry literal, so its
     * length stays 8.
     */
    int [] soundResources = new int[8];
    ImageView currentImage, firstDonut, secondDonut, firstBee, secondBee, thirdBee;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    Intent intent;
    String activityName;

    /**
     * Created during field initialization, so it exists before onCreate runs and holds this
     * activity.
     */
    MediaPlayer.OnCompletionListener completionListener = new RevisionCompletionListener(this);

    private void hideSystemUi(){
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public void onBackPressed() {
        // No call to super, so Back never finishes the page; it only shows a short reminder.
        Toast.makeText(getApplicationContext(), "Listen Carefully", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_revision_one);
        hideSystemUi();
        intent = getIntent();

        // getStringExtra returns null when the launching intent carries no "activity" extra, so
        // activityName can be null.
        activityName = intent.getStringExtra("activity");

        firstDonut = (ImageView) findViewById(R.id.firstDonut);
        secondDonut = (ImageView) findViewById(R.id.secondDonut);

        firstBee = (ImageView) findViewById(R.id.firstBee);
        secondBee = (ImageView) findViewById(R.id.secondBee);
        thirdBee = (ImageView) findViewById(R.id.thirdBee);

        // Play order: index 0 is the cone clip, 1 to 3 count up to two donuts, and 4 to 7 count to
        // three. Anything that walks this array by stepIndex depends on this order.
        soundResources = new int[]{R.raw.one_cone, R.raw.one_revision, R.raw.two_revision, R.raw.two_donuts,
                R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.three_dragon_flies
        };

        // The thread gets the activity itself. Android allows view changes only on the main
        // thread, so any view work it does has to be handed back there.
        RevisionImageThread imageThread = new RevisionImageThread(this);
        imageThread.start();
        NavigateToPageFourRunnable navigateRunnable = new NavigateToPageFourRunnable(this);
        // new Handler() uses the calling thread's looper, the main one in onCreate. The runnable
        // therefore runs on the UI thread 18000 ms (18 s) later, whatever the worker thread has
        // reached.
        new Handler().postDelayed(navigateRunnable, 18000);
    }

}
