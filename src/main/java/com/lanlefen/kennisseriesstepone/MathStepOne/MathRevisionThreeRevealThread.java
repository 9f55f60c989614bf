/*
 * Runs off the UI thread and steps through 27 view ids in a fixed order: seven hats and their
 * group view, eight fish and theirs, nine pens and theirs. Before each id it waits two seconds,
 * then posts a ThreeImageRunnable, built from this thread and that id, to the activity's UI
 * thread. A full pass takes about 54 seconds.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.R;

class MathRevisionThreeRevealThread extends Thread {
    final MathRevisionActivityThree activity;

    MathRevisionThreeRevealThread(MathRevisionActivityThree localizedMathRevisionActivityThree) {
        activity = localizedMathRevisionActivityThree;
    }

    @Override
    public void run() {
        int[] images = new int[]{
                R.id.firstHat,
                R.id.secondHat,
                R.id.thirdHat,
                R.id.fourthHat,
                R.id.fifthHat,
                R.id.sixthHat,
                R.id.seventhHat,
                R.id.sevenHats,
                R.id.firstFish,
                R.id.secondFish,
                R.id.thirdFish,
                R.id.fourthFish,
                R.id.fifthFish,
                R.id.sixthFish,
                R.id.seventhFish,
                R.id.eighthFish,
                R.id.eightFishes,
                R.id.firstPen,
                R.id.secondPen,
                R.id.thirdPen,
                R.id.fourthPen,
                R.id.fifthPen,
                R.id.sixthPen,
                R.id.seventhPen,
                R.id.eighthPen,
                R.id.ninthPen,
                R.id.ninePens
        };
        
        for (final int img : images) {
            // An interrupt during the sleep prints the exception and skips the post for that id
            // only. The loop then goes on to the next id, with another two-second wait.
            try {
                Thread.sleep(2000);
                activity.runOnUiThread(new ThreeImageRunnable(this, img));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
