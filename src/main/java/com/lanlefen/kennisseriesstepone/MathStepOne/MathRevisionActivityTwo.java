/*
 * Plays a timed counting revision with cats, burgers and balls. onCreate sets the layout in
 * immersive mode and reads the "activity" extra. It finds four cat, six ball and five burger image
 * views and loads 18 sound ids in play order. It then starts a reveal thread and posts a
 * navigation runnable 40 seconds out. Both helpers receive this activity and reach its
 * package-visible fields, such as imageIndex and soundResources. Back presses only show a toast.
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

public class MathRevisionActivityTwo extends AppCompatActivity {

    /**
     * Starts at 0 and is package-visible, so the helper objects given this activity can read it.
     */
    int imageIndex = 0;
    /**
     * Replaced in onCreate by an 18-entry literal.
     */
    int [] soundResources = new int[18];
    ImageView currentImage, firstCat, secondCat, thirdCat, fourthCat, firstBall, secondBall, thirdBall,
    fourthBall, fifthBall, sixthBall, firstBurger, secondBurger, thirdBurger, fourthBurger, fifthBurger;
    Animation bounceAnimation;
    DampedOscillationInterpolator bounceInterpolator;
    MediaPlayer mediaPlayer;
    Intent intent;
    String activityName;

    /**
     * Built at field initialization, before onCreate, and holds this activity.
     */
    MediaPlayer.OnCompletionListener completionListener = new MathRevisionTwoCompletionListener(this);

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
        // Without a call to super, Back never finishes the page.
        Toast.makeText(getApplicationContext(), "Listen Carefully", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_math_revision_two);
        hideSystemUi();
        intent = getIntent();
        // Null if the starting intent has no "activity" extra.
        activityName = intent.getStringExtra("activity");

        // The 15 views are looked up once here. Each cast assumes the id names an ImageView in
        // this layout; any other view type throws ClassCastException.
        firstCat = (ImageView) findViewById(R.id.firstCat);
        secondCat = (ImageView) findViewById(R.id.secondCat);
        thirdCat = (ImageView) findViewById(R.id.thirdCat);
        fourthCat = (ImageView) findViewById(R.id.fourthCat);

        firstBall = (ImageView) findViewById(R.id.firstBall);
        secondBall = (ImageView) findViewById(R.id.secondBall);
        thirdBall = (ImageView) findViewById(R.id.thirdBall);
        fourthBall = (ImageView) findViewById(R.id.fourthBall);
        fifthBall = (ImageView) findViewById(R.id.fifthBall);
        sixthBall = (ImageView) findViewById(R.id.sixthBall);

        firstBurger = (ImageView) findViewById(R.id.firstBurger);
        secondBurger = (ImageView) findViewById(R.id.secondBurger);
        thirdBurger = (ImageView) findViewById(R.id.thirdBurger);
        fourthBurger = (ImageView) findViewById(R.id.fourthBurger);
        fifthBurger = (ImageView) findViewById(R.id.fifthBurger);

        // Three runs, each counting up and then naming the group. Indices 0 to 4 reach four cats
        // (5 clips), 5 to 10 reach five burgers (6), and 11 to 17 reach six balls (7), giving 5 +
        // 6 + 7 = 18. The clip order is cats, burgers, balls, unlike the lookup order above.
        soundResources = new int[]{R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.four_revision,
                R.raw.four_cats,  R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.four_revision,
                R.raw.five_revision, R.raw.five_burgers, R.raw.one_revision, R.raw.two_revision, R.raw.three_revision, R.raw.four_revision,
                R.raw.five_revision, R.raw.six_revision, R.raw.six_balls
        };

        MathRevisionTwoRevealThread imageThread = new MathRevisionTwoRevealThread(this);
        imageThread.start();
        MathRevisionTwoNavigateRunnable navigateRunnable = new MathRevisionTwoNavigateRunnable(this);
        // The main-thread handler fires 40000 ms (40 s) after onCreate, whatever the reveal thread
        // is doing.
        new Handler().postDelayed(navigateRunnable, 40000);

    }

}
