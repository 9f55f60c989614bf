/*
 * Background thread that paces the revision reveal. For each of eight view ids, in order, it
 * sleeps two seconds and then posts a RevisionImageRunnable to the activity's UI thread. The steps
 * therefore run about 2 s apart, roughly 16 s in all.
 */
package com.lanlefen.kennisseriesstepone.MathStepOne;

import com.lanlefen.kennisseriesstepone.R;

class RevisionImageThread extends Thread {
    final MathRevisionActivityOne activity;
    RevisionImageThread(MathRevisionActivityOne outerInstance) {
        this.activity = outerInstance;
    }

    public void run() {
        int[] imageIds = { R.id.oneCone, R.id.firstDonut, R.id.secondDonut, R.id.twoDonuts, R.id.firstBee, R.id.secondBee ,R.id.thirdBee, R.id.oneTwoThreeBees };
        for(int viewIdInt : imageIds){
            try {
                Thread.sleep(2000);
                // Posting to the UI thread is required because the runnable touches views and
                // starts animations.
                activity.runOnUiThread(new RevisionImageRunnable(this, viewIdInt));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
