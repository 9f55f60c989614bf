/*
 * When the welcome audio finishes, opens IndexingPageStepTwo and finishes the welcome screen.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;
import android.media.MediaPlayer;

class MathStepOneWelcomeCompletionListener implements MediaPlayer.OnCompletionListener {
    final MathStepOneWelcome welcome;

    MathStepOneWelcomeCompletionListener(MathStepOneWelcome localizedMathStepOneWelcome) {
        welcome = localizedMathStepOneWelcome;
    }
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // If the screen is already finishing, nothing happens, so no further IndexingPageStepTwo
        // is started from here.
        if(welcome.isFinishing()){
            return;
        }
        welcome.startActivity(new Intent(welcome, IndexingPageStepTwo.class));
        welcome.finish();
    }
}
