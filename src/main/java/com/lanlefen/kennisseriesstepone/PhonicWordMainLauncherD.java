/*
 * Runnable that sends PhonicWordU back to MainActivity: it sets leaving, keeps the CLEAR_TOP
 * intent in nextIntent, starts it and finishes.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

class PhonicWordMainLauncherD implements Runnable {
    final PhonicWordU phonicWord;

    PhonicWordMainLauncherD(PhonicWordU phonicWord) {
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
