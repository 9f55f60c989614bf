/*
 * Runs on the UI thread as one step of the revision activity's sequence. It bounces the given
 * image using a damped-oscillation interpolator, plays the sound at the activity's current
 * sequenceIndex, then advances that index for the next step.
 */
package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

class ImageFlashRunnable implements Runnable {
    final ImageSequenceThread sequence;
    final int imageId;

    ImageFlashRunnable(ImageSequenceThread sequence, int imageId) {
        this.sequence = sequence;
        this.imageId = imageId;
    }

    @Override
    public void run() {

        sequence.activity.currentImage = (ImageView) sequence.activity.findViewById(imageId);
        sequence.activity.bounceAnimation = AnimationUtils.loadAnimation(sequence.activity, R.anim.bounce);
        sequence.activity.bounceInterpolator = new DampedOscillationInterpolator(0.1, 20);
        sequence.activity.bounceAnimation.setInterpolator(sequence.activity.bounceInterpolator);
        sequence.activity.currentImage.startAnimation(sequence.activity.bounceAnimation);

        // Releases the previous step's player before replacing it, so only one player is held at a
        // time.
        if (sequence.activity.mediaPlayer != null) {
            sequence.activity.mediaPlayer.release();
        }
        sequence.activity.mediaPlayer = MediaPlayer.create(sequence.activity.getApplicationContext(), sequence.activity.imageIds[sequence.activity.sequenceIndex]);
        sequence.activity.mediaPlayer.setVolume(1, 1);
        sequence.activity.mediaPlayer.start();

        // Each step plays the next imageIds entry whichever view it bounced, so imageIds needs an
        // entry for every step run.
        sequence.activity.sequenceIndex++;
    }
}
