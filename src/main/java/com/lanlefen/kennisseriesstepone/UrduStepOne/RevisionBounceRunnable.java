/*
 * Runs on the UI thread as one step of the revision sequence: it bounces one view with a damped
 * interpolator and plays the next clip from the activity's list. It then advances the shared index
 * so that the following step plays the following clip.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class RevisionBounceRunnable implements Runnable {
    final RevisionSequenceThread sequence;
    final int viewId;

    RevisionBounceRunnable(RevisionSequenceThread revisionSequenceThread, int i) {
        sequence = revisionSequenceThread;
        viewId = i;
    }

    @Override
    public void run() {
        sequence.activity.imageView = (ImageView) sequence.activity.findViewById(viewId);
        sequence.activity.animation = AnimationUtils.loadAnimation(sequence.activity, R.anim.bounce);
        sequence.activity.pageHelper = new DampedOscillationInterpolator(.1, 20);
        sequence.activity.animation.setInterpolator(sequence.activity.pageHelper);
        sequence.activity.imageView.startAnimation(sequence.activity.animation);
        // Releasing the previous player first keeps at most one player alive; an earlier clip is
        // cut off if it is still playing.
        if (sequence.activity.mediaPlayer != null) {
            sequence.activity.mediaPlayer.release();
        }
        sequence.activity.mediaPlayer = MediaPlayer.create(sequence.activity.getApplicationContext(),
                sequence.activity.resourceIds[sequence.activity.index]);
        sequence.activity.mediaPlayer.setVolume(1f, 1f);
        sequence.activity.mediaPlayer.start();
        // Each step consumes one entry, so resourceIds needs an entry for every index these steps
        // reach.
        sequence.activity.index++;
    }
}
