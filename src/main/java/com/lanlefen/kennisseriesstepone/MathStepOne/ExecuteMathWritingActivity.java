/*
 * Hosts one number-writing screen chosen by the "activity" extra: onCreate sets the layout,
 * schedules a delayed sound, binds and starts MusicService and starts SpeechHelper. Music pauses
 * when the page is left or the screen goes off and resumes on return, and onDestroy undoes the
 * speech, binding and service start. nextActivity hands the same name to navigateTo, which opens
 * the following page and finishes this one; startOver relaunches this page with that name.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.MusicService;
import com.lanlefen.kennisseriesstepone.PaintPotView;
import com.lanlefen.kennisseriesstepone.R;
import com.lanlefen.kennisseriesstepone.SpeechHelper;

public class ExecuteMathWritingActivity extends AppCompatActivity {

    /**
     * Lets unbindMusic skip unbindService once the binding has already been released.
     */
    private boolean bound = false;
    SpeechHelper speechHelper;
    String activityName;
    MediaPlayer mediaPlayer;
    private PaintPotView backgroundView;
    /**
     * Null until set elsewhere; onPause and onResume check it first, so music control is skipped
     * while no service is held.
     */
    MusicService musicService;
    private ServiceConnection serviceConnection = new WritingServiceConnection(this);
    MediaPlayer.OnCompletionListener completionListener = new WritingCompletionListener(this);

    private void hideSystemUi() {
        getWindow().getDecorView().setSystemUiVisibility(5894);
    }

    /**
     * Maps a number word from "zero" to "ten" onto its writing layout; any other word returns
     * without calling setContentView. A null string makes the String switch throw
     * NullPointerException.
     */
    public void showLayout(String string) {
        int layoutId = 0;
        switch (string) {
            case "one":
                layoutId = R.layout.one_writing_activity;
                break;
            case "two":
                layoutId = R.layout.two_writing_activity;
                break;
            case "three":
                layoutId = R.layout.three_writing_activity;
                break;
            case "four":
                layoutId = R.layout.four_writing_activity;
                break;
            case "five":
                layoutId = R.layout.five_writing_activity;
                break;
            case "six":
                layoutId = R.layout.six_writing_activity;
                break;
            case "seven":
                layoutId = R.layout.seven_writing_activity;
                break;
            case "eight":
                layoutId = R.layout.eight_writing_activity;
                break;
            case "nine":
                layoutId = R.layout.nine_writing_activity;
                break;
            case "ten":
                layoutId = R.layout.ten_writing_activity;
                break;
            case "zero":
                layoutId = R.layout.zero_writing_activity;
                break;
            default:
                return;
        }
        setContentView(layoutId);
    }

    /**
     * Two-step lookup: the word becomes an index, then the index picks the next page, e.g. "four"
     * gives 3 and opens PageFive, while "zero" gives 9 and opens PageTen. "three", "six" and
     * "nine" open the three revision activities and pass their own word as the "activity" extra.
     * An unknown word leaves dest at -1, so intent stays null and nothing is started or finished.
     */
    public void navigateTo(String string) {
        Intent intent = null;
        int dest = -1;
        switch (string) {
            case "one":
                dest = 0;
                break;
            case "two":
                dest = 1;
                break;
            case "three":
                dest = 2;
                break;
            case "four":
                dest = 3;
                break;
            case "five":
                dest = 4;
                break;
            case "six":
                dest = 5;
                break;
            case "seven":
                dest = 6;
                break;
            case "eight":
                dest = 7;
                break;
            case "nine":
                dest = 8;
                break;
            case "zero":
                dest = 9;
                break;
            case "ten":
                dest = 10;
                break;
            default:
                break;
        }
        switch (dest) {
            case 0:
                intent = new Intent(getApplicationContext(), PageTwo.class);
                intent.setFlags(67108864);
                break;
            case 1:
                intent = new Intent(getApplicationContext(), PageThree.class);
                intent.setFlags(67108864);
                break;
            case 2:
                intent = new Intent(getApplicationContext(), MathRevisionActivityOne.class);
                intent.setFlags(67108864);
                intent.putExtra("activity", "three");
                break;
            case 3:
                intent = new Intent(getApplicationContext(), PageFive.class);
                intent.setFlags(67108864);
                break;
            case 4:
                intent = new Intent(getApplicationContext(), PageSix.class);
                intent.setFlags(67108864);
                break;
            case 5:
                intent = new Intent(getApplicationContext(), MathRevisionActivityTwo.class);
                intent.setFlags(67108864);
                intent.putExtra("activity", "six");
                break;
            case 6:
                intent = new Intent(getApplicationContext(), PageEight.class);
                intent.setFlags(67108864);
                break;
            case 7:
                intent = new Intent(getApplicationContext(), PageNine.class);
                intent.setFlags(67108864);
                break;
            case 8:
                intent = new Intent(getApplicationContext(), MathRevisionActivityThree.class);
                intent.setFlags(67108864);
                intent.putExtra("activity", "nine");
                break;
            case 9:
                intent = new Intent(getApplicationContext(), PageTen.class);
                intent.setFlags(67108864);
                break;
            case 10:
                intent = new Intent(getApplicationContext(), IndexingPageStepTwo.class);
                intent.setFlags(67108864);
                break;
            default:
                break;
        }
        // finish after startActivity removes this page from the back stack, so Back does not
        // return to it.
        if (intent != null) {
            startActivity(intent);
            finish();
        }
    }

    void bindMusic() {
        Intent intent = new Intent(this, MusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; the connection is reported
        // asynchronously, so musicService is not available as soon as this returns.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        bound = true;
    }

    public void nextActivity(View view) {
        navigateTo(activityName);
    }

    void unbindMusic() {
        // Guarded because unbindService throws IllegalArgumentException for a connection that is
        // not registered.
        if (bound) {
            unbindService(serviceConnection);
            bound = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityName = getIntent().getStringExtra("activity");
        showLayout(activityName);
        // Must follow showLayout, since findViewById searches the layout that was just set.
        backgroundView = (PaintPotView) findViewById(R.id.plainColorBackground);
        hideSystemUi();
        // The Handler uses this thread's looper, so TraceSoundStarter runs on the UI thread 600 ms
        // after onCreate.
        new Handler().postDelayed(new TraceSoundStarter(this), 600);
        bindMusic();
        // The service is both bound and started; a started service outlives its bindings, which is
        // why onDestroy both unbinds and calls stopService.
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        startService(intent);
        speechHelper = new SpeechHelper(this);
        speechHelper.setCallback(new ExecuteWritingCallback(this));
        speechHelper.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The service ends only once it is both unbound and stopped, so both steps below are
        // needed.
        speechHelper.stop();
        unbindMusic();
        Intent intent = new Intent();
        intent.setClass(this, MusicService.class);
        stopService(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        PowerManager powerManager = (PowerManager) getSystemService("power");
        // Music pauses when the screen is off, PowerManager is unavailable or the page is left
        // without finishing, as with Home. Moving on finishes this page and keeps it playing.
        if ((powerManager == null ? true : !powerManager.isScreenOn()) || !isFinishing()) {
            if (musicService != null) {
                musicService.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // On the first onResume the binding may not have delivered the service yet, in which case
        // nothing is resumed here.
        if (musicService != null) {
            musicService.resume();
        }
    }

    /**
     * Relaunches this same class with the current activityName and finishes the old instance, so
     * layout, sounds and services start fresh through onCreate and onDestroy.
     */
    public void startOver(View view) {
        Intent intent = new Intent(this, ExecuteMathWritingActivity.class);
        intent.setFlags(67108864);
        intent.putExtra("activity", activityName);
        startActivity(intent);
        finish();
    }
}
