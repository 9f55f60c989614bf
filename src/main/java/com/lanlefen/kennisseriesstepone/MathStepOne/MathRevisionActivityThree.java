/*
 * Plays a timed counting revision with hats, fishes and pens. onCreate sets the layout in
 * immersive mode, reads the "activity" extra and loads 27 sound ids in play order. It then starts
 * a reveal thread and posts a navigation runnable 57 seconds out. Both hold this activity, so they
 * can read index, items and soundResources. Back presses only show a toast.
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

public class MathRevisionActivityThree extends AppCompatActivity {

    /**
     * Starts at 0 and is package-visible like the other fields, so the helpers given this activity
     * can reach it.
     */
    int index = 0;
    ImageView currentImage;
    /**
     * Sized to 27 like soundResources, so one index can address an item and its clip together.
     */
    ImageView items[] = new ImageView[27];
    int [] soundResources = new int[27];
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;

    String activityName;
    Intent intent;

    /**
     * Created at field initialization with this activity, before onCreate runs.
     */
    MediaPlayer.OnCompletionListener completionListener = new MathRevisionThreeCompletionListener(this);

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
        Toast.makeText(getApplicationContext(), "Listen Carefully", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_revision_three);
        hideSystemUi();

        intent = getIntent();
        // Null when the launching intent has no "activity" extra.
        activityName = intent.getStringExtra("activity");

        // Three counting runs, each ending with the group's name. Indices 0 to 7 count to seven
        // hats (8 clips), 8 to 16 count to eight fishes (9), and 17 to 26 count to nine pens (10),
        // giving 8 + 9 + 10 = 27.
        soundResources = new int[]{R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.four_revision,
                R.raw.five_revision, R.raw.six_revision, R.raw.seven_revision, R.raw.seven_hats, R.raw.one_revision,
                R.raw.two_revision, R.raw.three_revision, R.raw.four_revision, R.raw.five_revision, R.raw.six_revision,
                R.raw.seven_revision, R.raw.eight_revision, R.raw.eight_fishes, R.raw.one_revision, R.raw.two_revision,
                R.raw.three_revision, R.raw.four_revision, R.raw.five_revision, R.raw.six_revision, R.raw.seven_revision,
                R.raw.eight_revision, R.raw.nine_revision, R.raw.nine_pens
        };

        MathRevisionThreeRevealThread imageThread = new MathRevisionThreeRevealThread(this);
        imageThread.start();
        MathRevisionThreeNavigateRunnable navigateRunnable = new MathRevisionThreeNavigateRunnable(this);
        // Runs on the main looper 57000 ms (57 s) after onCreate, regardless of where the reveal
        // thread has reached.
        new Handler().postDelayed(navigateRunnable, 57000);

    }

}
