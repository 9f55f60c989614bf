/*
 * On run, flags the PhonicWordU screen as leaving, stores and launches a CLEAR_TOP MainActivity
 * intent in nextIntent, and finishes the screen.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

class PhonicWordMainLauncherC implements Runnable {
    final PhonicWordU phonicWord;

    PhonicWordMainLauncherC(PhonicWordU phonicWord) {
        this.phonicWord = phonicWord;
    }

    @Override
    public void run() {
        phonicWord.leaving = true;
        phonicWord.nextIntent = new Intent(phonicWord, MainActivity.class);
        phonicWord.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        phonicWord.startActivity(phonicWord.nextIntent);
        phonicWord.finish();
    }
}
