/*
 * Runs on the UI thread once for each id that the reveal thread posts. It bounces that view, plays
 * the sound at the activity's current imageIndex, then advances imageIndex, which keeps the index,
 * the id list order and soundResources in step. At the three group steps it also fades the single
 * items out and the group view in. All the state it reads and writes lives on the activity.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.media.MediaPlayer;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

class MathRevisionTwoImageRunnable implements Runnable {
    final int img;
    final MathRevisionTwoRevealThread owner;

    MathRevisionTwoImageRunnable(MathRevisionTwoRevealThread localizedMathRevisionTwoRevealThread, int imgRef) {
        owner = localizedMathRevisionTwoRevealThread;
        img = imgRef;
    }
    
    @Override
    public void run() {
        owner.activity.currentImage = owner.activity.findViewById(img);
                
        // A new bounce animation and a new DampedOscillationInterpolator are built on every step
        // and stored on the activity, then started on currentImage below.
        owner.activity.bounceAnimation = android.view.animation.AnimationUtils.loadAnimation(owner.activity,R.anim.bounce);

        owner.activity.bounceInterpolator = new DampedOscillationInterpolator(0.1, 40);
        owner.activity.bounceAnimation.setInterpolator(owner.activity.bounceInterpolator);

        // Indexes 4, 10 and 17 are the positions of fourCats, fiveBurgers and sixBalls in the
        // reveal thread's id list. For example, the fifth post, at index 4, fades the four single
        // cats to transparent and the group image to opaque.
        if (owner.activity.imageIndex == 4) {
            owner.activity.firstCat.animate().alpha(0.0f);
            owner.activity.secondCat.animate().alpha(0.0f);
            owner.activity.thirdCat.animate().alpha(0.0f);
            owner.activity.fourthCat.animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }
        if (owner.activity.imageIndex == 10) {
            owner.activity.firstBurger.animate().alpha(0.0f);
            owner.activity.secondBurger.animate().alpha(0.0f);
            owner.activity.thirdBurger.animate().alpha(0.0f);
            owner.activity.fourthBurger.animate().alpha(0.0f);
            owner.activity.fifthBurger.animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }
        if (owner.activity.imageIndex == 17) {
            owner.activity.firstBall.animate().alpha(0.0f);
            owner.activity.secondBall.animate().alpha(0.0f);
            owner.activity.thirdBall.animate().alpha(0.0f);
            owner.activity.fourthBall.animate().alpha(0.0f);
            owner.activity.fifthBall.animate().alpha(0.0f);
            owner.activity.sixthBall.animate().alpha(0.0f);
            owner.activity.currentImage.animate().alpha(1.0f);
        }

        owner.activity.currentImage.startAnimation(owner.activity.bounceAnimation);            
        // soundResources needs an entry for every reveal step (18 here), in the same order as the id list.
        owner.activity.mediaPlayer = MediaPlayer.create(owner.activity.getApplicationContext(),owner.activity.soundResources[owner.activity.imageIndex]);
        owner.activity.mediaPlayer.setVolume(1.0f, 1.0f);
                
        owner.activity.mediaPlayer.start();
        // The listener goes only on the player just created. The mediaPlayer field is overwritten
        // on every step, so it always holds the latest sound's player.
        owner.activity.mediaPlayer.setOnCompletionListener(owner.activity.completionListener);
        // imageIndex changes only here. The runnables run one at a time on the UI thread in
        // posting order, so each step reads the index left by the one before.
        owner.activity.imageIndex++; 
    }
}
