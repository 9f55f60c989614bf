/*
 * Stops and releases each PageNine MediaPlayer once its clip completes, so the player does not
 * stay allocated after playing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class PageNineCompletionListener implements MediaPlayer.OnCompletionListener {
    final PageNine pageNine;
    PageNineCompletionListener(PageNine pageNine) { this.pageNine = pageNine; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) {
            mp.release();
        }
    }
}
