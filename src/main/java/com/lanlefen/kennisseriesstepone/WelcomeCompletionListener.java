/*
 * When the welcome audio finishes, opens the step-one index screen and finishes the welcome
 * activity. If the activity is already finishing, it does nothing, so the next screen is not
 * opened from a closing activity.
 */
package com.lanlefen.kennisseriesstepone;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;

class WelcomeCompletionListener implements MediaPlayer.OnCompletionListener {
    final EnglishStepOneWelcome activity;

    WelcomeCompletionListener(EnglishStepOneWelcome activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

        if (activity.isFinishing())
            return;
        Activity current = activity;
        current.startActivity(new Intent(current, IndexingPageStepOne.class));
        activity.finish();
    }
}
