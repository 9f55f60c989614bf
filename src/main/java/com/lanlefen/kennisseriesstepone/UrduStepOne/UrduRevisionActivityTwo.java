/*
 * Shows a revision screen for one letter set. onCreate reads the "activity" extra, loads that
 * set's layout and eight sound ids, and hides the system bars. It then starts a
 * UrduRevisionSequenceThread and, 15 seconds later, runs UrduRevisionLaunchRunnable on the main
 * thread, giving both helpers this activity.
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

public class UrduRevisionActivityTwo extends AppCompatActivity {
    DampedOscillationInterpolator musicConnection;
    ImageView imageView;
    /**
     * Holds eight zero entries until setRevisionSet picks a category; an unmatched category leaves
     * them at zero.
     */
    int[] soundIds = new int[8];
    MediaPlayer mediaPlayer;
    int index = 0;
    String activityName;
    Animation animation;
    /**
     * Stops and releases each player once its sound ends, so a new player is needed for the next
     * sound.
     */
    MediaPlayer.OnCompletionListener completionListener = mediaPlayer -> {
        mediaPlayer.stop();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    };

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Each set alternates the letter sound with a word sound, and every word is played twice: say,
     * say_salas, say, say_salas, then say_samar in the same way. A null category throws
     * NullPointerException in the String switch, and any other unmatched value sets no layout.
     */
    public void setRevisionSet(String category){
        switch (category) {
            case "say":
                setContentView(R.layout.activity_revision_say);
                soundIds = new int[]{R.raw.say, R.raw.say_salas, R.raw.say, R.raw.say_salas, R.raw.say, R.raw.say_samar, R.raw.say, R.raw.say_samar};
                break;
            case "zaal":
                setContentView(R.layout.activity_revision_zal);
                soundIds = new int[]{R.raw.zaal, R.raw.zaal_zraat, R.raw.zaal, R.raw.zaal_zraat, R.raw.zaal, R.raw.zaal_zakheera, R.raw.zaal, R.raw.zaal_zakheera};
                break;
            case "zwad":
                setContentView(R.layout.activity_revision_zwad);
                soundIds = new int[]{R.raw.zuad, R.raw.zuad_ziafat, R.raw.zuad, R.raw.zuad_ziafat, R.raw.zuad, R.raw.zuad_zaeef, R.raw.zuad, R.raw.zuad_zaeef};
                break;
            case "yay":
                setContentView(R.layout.activity_revision_yay);
                soundIds = new int[]{R.raw.yeh, R.raw.yeh_yakka, R.raw.yeh, R.raw.yeh_yakka, R.raw.yeh, R.raw.yeh_uniform, R.raw.yeh, R.raw.yeh_uniform};
                break;
        }
    }

    /**
     * Left empty so that the Back button does not close the revision screen.
     */
    @Override
    public void onBackPressed() {
       //back button disabled
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        activityName = intent.getStringExtra("activity");
        setRevisionSet(activityName);

        hideSystemUi();
        UrduRevisionSequenceThread thread = new UrduRevisionSequenceThread(this);
        thread.start();

        // The Handler is created on the main thread, so the runnable runs there after 15000 ms,
        // which is 15 seconds.
        final Handler handler = new Handler();
        UrduRevisionLaunchRunnable runnable = new UrduRevisionLaunchRunnable(this);
        handler.postDelayed(runnable, 15000);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on each resume so the system bars stay hidden after the user comes back to
        // the screen.
        hideSystemUi();
    }
}
