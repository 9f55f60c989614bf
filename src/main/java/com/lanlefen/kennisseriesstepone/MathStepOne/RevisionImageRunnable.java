/*
 * One step of MathRevisionActivityOne's reveal sequence, run on the UI thread. It finds the view
 * it was given, bounces it, plays the sound for the activity's current stepIndex, then advances
 * stepIndex. RevisionImageThread posts one of these per view in a fixed order, so stepIndex links
 * each view to its sound. At two steps it hides the single items so that a combined image stands
 * alone.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class RevisionImageRunnable implements Runnable {
    final RevisionImageThread thread;
    private final int viewId;
    RevisionImageRunnable(RevisionImageThread outerInstance, int viewId) {
        this.thread = outerInstance;
        this.viewId = viewId;
    }

    public void run() {
        // findViewById runs here rather than on the posting thread because view access must happen
        // on the UI thread.
        thread.activity.currentImage = (ImageView)thread.activity.findViewById(viewId);
        // A new bounce animation and interpolator are built for every step and kept on the
        // activity, replacing the previous step's objects.
        thread.activity.bounceAnimation = AnimationUtils.loadAnimation(thread.activity, R.anim.bounce);
        thread.activity.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        thread.activity.bounceAnimation.setInterpolator(thread.activity.bounceInterpolator);
        // If stepIndex starts at 0, step 3 is the fourth posted view, twoDonuts, which replaces
        // firstDonut and secondDonut.
        if (thread.activity.stepIndex == 3)
        {
            thread.activity.firstDonut.animate().alpha(0.0f);
            thread.activity.secondDonut.animate().alpha(0.0f);
            thread.activity.currentImage.animate().alpha(1.0f);
        }
        // Likewise, step 7 is oneTwoThreeBees, the eighth view, which replaces the three single
        // bees.
        if (thread.activity.stepIndex == 7)
        {
            thread.activity.firstBee.animate().alpha(0.0f);
            thread.activity.secondBee.animate().alpha(0.0f);
            thread.activity.thirdBee.animate().alpha(0.0f);
            thread.activity.currentImage.animate().alpha(1.0f);
        }
        thread.activity.currentImage.startAnimation(thread.activity.bounceAnimation);
        // soundResources needs an entry for every step reached. Eight runs use indices from the starting
        // stepIndex through seven more.
        thread.activity.mediaPlayer = MediaPlayer.create(thread.activity.getApplicationContext(), thread.activity.soundResources[thread.activity.stepIndex]);
        // Each step's player overwrites activity.mediaPlayer, so the field always holds the most
        // recent step's player.
        thread.activity.mediaPlayer.setVolume(1.0f,1.0f);
        thread.activity.mediaPlayer.start();
        thread.activity.mediaPlayer.setOnCompletionListener(thread.activity.completionListener);
        // The increment comes last so that the sound index and the step checks above both use the
        // same value for this view.
        thread.activity.stepIndex++;
    }
}
