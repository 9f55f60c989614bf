package com.lanlefen.kennisseriesstepone;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;

/* Bounces the given image and plays the next sound */
class ImageShowRunnable implements Runnable {

    final RevisionSequenceThread thread;
    final int imageId;

    ImageShowRunnable(RevisionSequenceThread thread, int imageId) {
        this.thread = thread;
        this.imageId = imageId;
    }

    /**
     * Must run on the UI thread because it touches views and starts animations.
     */
    @Override
    public void run() {

        // The id must exist in the activity's current layout.
        thread.activity.currentImage = thread.activity.findViewById(imageId);

        thread.activity.bounceAnimation = AnimationUtils.loadAnimation(thread.activity, R.anim.bounce);

        thread.activity.bounceInterpolator = new
                DampedOscillationInterpolator(0.1, 20);
        thread.activity.bounceAnimation.setInterpolator(thread.activity.bounceInterpolator);
        thread.activity.currentImage.startAnimation(thread.activity.bounceAnimation);

        if (thread.activity.mediaPlayer != null) {
            thread.activity.mediaPlayer.release();
        }
        //create mediaplayer object, setting activity context and current song file
        thread.activity.mediaPlayer = MediaPlayer.create(
                thread.activity.getApplicationContext(),
                thread.activity.imageIds[thread.activity.soundIndex]);

        thread.activity.mediaPlayer.setVolume(1.0f, 1.0f);
        //start the media player
        thread.activity.mediaPlayer.start();
        // Advances once per image, so imageIds needs an entry for every image shown; the revision
        // thread shows twelve.
        thread.activity.soundIndex++;
    }
}
