/*
 * When the welcome audio finishes, moves from UrduStepOneWelcome to IndexingPageUrduStepOne and
 * closes the welcome screen.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;
import android.media.MediaPlayer;

class WelcomeCompletionListener implements MediaPlayer.OnCompletionListener {

    final UrduStepOneWelcome welcome;

    /* the constructor */
    WelcomeCompletionListener( UrduStepOneWelcome welcome ) {
        this.welcome = welcome;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Returning here avoids starting the index page from an activity that is already closing.
        if( welcome.isFinishing() ){
            return;
        } // edge case

        Intent intent = new Intent(welcome, IndexingPageUrduStepOne.class);
        welcome.startActivity(intent);
        // Finishing after startActivity keeps the welcome screen off the back stack, so Back does
        // not return to it.
        welcome.finish();

    } // end of onCompletion
}
