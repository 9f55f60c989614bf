/*
 * Runnable that sets PhonicWordU's leaving flag, stores a CLEAR_TOP intent to MainActivity in its
 * nextIntent, starts it and then finishes that screen.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

class PhonicWordMainLauncherA implements Runnable {
    final PhonicWordU phonicWord;

    PhonicWordMainLauncherA(PhonicWordU phonicWord) {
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
