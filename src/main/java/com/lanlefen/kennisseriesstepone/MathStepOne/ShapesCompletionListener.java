/*
 * Stops and releases each Shapes MediaPlayer once its clip completes, so no player stays allocated
 * after playing.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

class ShapesCompletionListener implements MediaPlayer.OnCompletionListener {
    final Shapes shapes;
    ShapesCompletionListener(Shapes shapes) { this.shapes = shapes; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.stop();
        if (mp != null) {
            mp.release();
        }
    }
}
