/*
 * Runs on the UI thread for one step of the revision sequence. It bounces the given view with a
 * damped-oscillation interpolator, swaps in a new MediaPlayer for the next clip in resourceIds,
 * and moves index on. UrduRevisionOneThread posts one of these for each step.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class UrduRevisionOneStepRunnable implements Runnable{
    final UrduRevisionOneThread thread;
    final int viewId;

    UrduRevisionOneStepRunnable(UrduRevisionOneThread thread, int viewId) {
        this.thread = thread;
        this.viewId = viewId;
    }

    @Override
    public void run() {
        // Posted through runOnUiThread because views and animations must be touched on the UI
        // thread.
        thread.activity.imageView = thread.activity.findViewById(viewId);
        thread.activity.animation = AnimationUtils.loadAnimation(thread.activity, R.anim.bounce);
        thread.activity.pageHelper = new DampedOscillationInterpolator(0.1,20);
        thread.activity.animation.setInterpolator(thread.activity.pageHelper);
        thread.activity.imageView.startAnimation(thread.activity.animation);
        // Releasing the previous player first means only one player is held at a time.
        if (thread.activity.mediaPlayer != null) {
            thread.activity.mediaPlayer.release();
        }
        thread.activity.mediaPlayer = MediaPlayer.create(thread.activity.getApplicationContext(), 
                thread.activity.resourceIds[thread.activity.index]);
        thread.activity.mediaPlayer.setVolume(1.0f, 1.0f);
        thread.activity.mediaPlayer.start();
        // Moving index on after starting means the next step plays the following clip; four steps
        // move it on by four.
        thread.activity.index++;
    }
}
