/*
 * Shows one step of the revision sequence on the UI thread. It bounces the view with the given id,
 * plays the sound at the activity's current index, and then advances that index. All state is
 * written onto sequence.activity, so each run replaces the previous imageView, animation,
 * musicConnection interpolator and mediaPlayer.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class UrduRevisionImageRunnable implements Runnable
{
    final UrduRevisionSequenceThread sequence;
    final int viewId;

    UrduRevisionImageRunnable(UrduRevisionSequenceThread sequence, int viewId)
    {
        this.sequence = sequence;
        this.viewId = viewId;
    }

    @Override
    public void run()
    {
        sequence.activity.imageView = (ImageView)sequence.activity.findViewById(viewId);

        sequence.activity.animation = AnimationUtils.loadAnimation(sequence.activity, R.anim.bounce);

        // The interpolator is built with 0.1 and 20.0 and stored in musicConnection before it is
        // applied to the bounce animation.
        sequence.activity.musicConnection = new DampedOscillationInterpolator(0.1, 20.0);
        sequence.activity.animation.setInterpolator(sequence.activity.musicConnection);
        sequence.activity.imageView.startAnimation(sequence.activity.animation);

        // The previous step's player is released before a new one is created, so the steps do not
        // leave players holding resources.
        if (sequence.activity.mediaPlayer != null)
        {
            sequence.activity.mediaPlayer.release();
        }
        sequence.activity.mediaPlayer = MediaPlayer.create(sequence.activity.getApplicationContext(), sequence.activity.soundIds[sequence.activity.index]);
        sequence.activity.mediaPlayer.setVolume(1,1);
        sequence.activity.mediaPlayer.start();
        // index advances once per run, so the eight runs posted by the sequence thread read eight
        // consecutive soundIds entries, and each of those entries must exist.
        sequence.activity.index++;
    }
}
