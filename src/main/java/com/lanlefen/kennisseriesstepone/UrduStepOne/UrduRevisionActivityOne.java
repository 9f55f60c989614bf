/*
 * Runs the same revision flow as UrduRevisionActivity, but with a four-entry sound list. Its only
 * case, "ssay", sets a layout and a letter, word, letter, word list. onCreate fills the content,
 * then starts an UrduRevisionOneThread and posts an UrduRevisionOneLauncher after 8 seconds. Both
 * helpers are given this activity, so they share its package-visible fields.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

public class UrduRevisionActivityOne extends AppCompatActivity {

    Animation animation;
    DampedOscillationInterpolator pageHelper;
    ImageView imageView;
    MediaPlayer mediaPlayer;
    String activityName;
    /**
     * Holds four zeros until setRevisionContent replaces it. For "ssay", indices 0 and 2 hold the
     * letter sound and indices 1 and 3 hold the word sound.
     */
    int[] resourceIds = new int[4];
    int index = 0;

    MediaPlayer.OnCompletionListener completionListener = new UrduRevisionOneCompletionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        activityName = intent.getStringExtra("activity");

        setRevisionContent(activityName);
        hideSystemUi();

        UrduRevisionOneThread thread = new UrduRevisionOneThread(this);
        thread.start();

        // The 8000 ms delay means the launcher runs 8 seconds after onCreate, compared with 20
        // seconds in UrduRevisionActivity.
        UrduRevisionOneLauncher launcher = new UrduRevisionOneLauncher(this);
        Handler handler = new Handler();
        handler.postDelayed(launcher,8000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    /**
     * The empty body makes the back button do nothing on this screen.
     */
    @Override
    public void onBackPressed(){

    }

    private void hideSystemUi(){
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void setRevisionContent(String activityName){
        switch (activityName){

            case "ssay":
                setContentView(R.layout.activity_revision_ssay);
                resourceIds = new int[]{R.raw.ssay, R.raw.ssay_salabari, R.raw.ssay, R.raw.ssay_salabari};
                break;


        }
    }

}
