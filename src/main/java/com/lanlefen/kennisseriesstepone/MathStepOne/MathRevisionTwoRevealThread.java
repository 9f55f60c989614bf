/*
 * Runs off the UI thread and walks 18 view ids: four cats then their group view, five burgers then
 * theirs, six balls then theirs. Before each id it waits two seconds, then posts a
 * MathRevisionTwoImageRunnable to the UI thread, about 36 seconds in all.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.R;

class MathRevisionTwoRevealThread extends Thread {
    final MathRevisionActivityTwo activity;

    MathRevisionTwoRevealThread(MathRevisionActivityTwo localizedMathRevisionActivityTwo) {
        activity = localizedMathRevisionActivityTwo;
    }

    @Override
    public void run() {
        int[] images = new int[]{
                R.id.firstCat,
                R.id.secondCat,
                R.id.thirdCat,
                R.id.fourthCat,
                R.id.fourCats,
                R.id.firstBurger,
                R.id.secondBurger,
                R.id.thirdBurger,
                R.id.fourthBurger,
                R.id.fifthBurger,
                R.id.fiveBurgers,
                R.id.firstBall,
                R.id.secondBall,
                R.id.thirdBall,
                R.id.fourthBall,
                R.id.fifthBall,
                R.id.sixthBall,
                R.id.sixBalls
        };
        
        for (final int img : images) {
            try {
                // An interrupt during the wait prints the exception and skips that id's post; the
                // loop then continues with the next id.
                Thread.sleep(2000);
                activity.runOnUiThread(new MathRevisionTwoImageRunnable(this, img));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
