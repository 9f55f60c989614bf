/*
 * One reveal step for the activity that MathRevisionThreeRevealThread drives, run on the UI
 * thread. It looks up the given view, records it in activity.items at the current index, bounces
 * it, plays soundResources[index] in a new MediaPlayer and then increments index. At indices 7, 16
 * and 26 it fades out the views recorded since the previous combined image and shows the current
 * one. The posting order therefore decides which views make up each group.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class ThreeImageRunnable implements Runnable {
    final MathRevisionThreeRevealThread owner;
    private final int viewId;
    ThreeImageRunnable(MathRevisionThreeRevealThread outerInstance, int viewId) {
        this.owner = outerInstance;
        this.viewId = viewId;
    }

    public void run() {
        owner.activity.currentImage = (ImageView)owner.activity.findViewById(viewId);
        // items must have a slot for every index reached, at least 27 if index 26 is reached.
        // soundResources needs the same, or the lookup throws ArrayIndexOutOfBoundsException.
        owner.activity.items[owner.activity.index] = (ImageView)owner.activity.findViewById(viewId);
        // A new bounce animation and interpolator are created each step and stored on the
        // activity, replacing the previous ones.
        owner.activity.bounceAnimation = AnimationUtils.loadAnimation(owner.activity, R.anim.bounce);
        owner.activity.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        owner.activity.bounceAnimation.setInterpolator(owner.activity.bounceInterpolator);
        // At index 7, slots 0 through 6 fade out, so seven single views give way to the view at
        // slot 7.
        if (owner.activity.index == 7)
        {
            owner.activity.items[owner.activity.index - 7].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 6].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 5].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 4].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 3].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 2].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 1].animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }
        // At index 16, slots 8 through 15 fade out, eight views. Slot 7, the first group's
        // combined view, is not touched.
        if (owner.activity.index == 16)
        {
            owner.activity.items[owner.activity.index - 8].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 7].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 6].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 5].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 4].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 3].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 2].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 1].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 1].animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }
        // At index 26, slots 17 through 25 fade out, nine views. Slot 16 stays as it is.
        if (owner.activity.index == 26)
        {
            owner.activity.items[owner.activity.index - 9].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 8].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 7].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 6].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 5].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 4].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 3].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 2].animate().alpha(0.0f);
            owner.activity.items[owner.activity.index - 1].animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }
        owner.activity.currentImage.startAnimation(owner.activity.bounceAnimation);
        //play back words
        MediaPlayer mp = MediaPlayer.create(owner.activity.getApplicationContext(), owner.activity.soundResources[owner.activity.index]);
        mp.setVolume(1.0f,1.0f);
        mp.start();
        mp.setOnCompletionListener(owner.activity.completionListener);
        // The increment comes last so that the slot, the group checks and the sound all used the
        // same index for this view.
        owner.activity.index++;
    }
}
