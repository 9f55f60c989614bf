/*
 * When run, marks the PhonicWordU screen as leaving, then opens MainActivity with CLEAR_TOP
 * through its nextIntent field and finishes that screen.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

class PhonicWordMainLauncherB implements Runnable {
    final PhonicWordU phonicWord;

    PhonicWordMainLauncherB(PhonicWordU phonicWord) {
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
