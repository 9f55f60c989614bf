/*
 * A background thread that paces the revision animation. It waits 1.5 s, then posts a step to the
 * UI thread, for each of four views in turn: haroof, one, haroof, one. The whole run takes about 6
 * s.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.R;

class UrduRevisionOneThread extends Thread {

    final UrduRevisionActivityOne activity;
    UrduRevisionOneThread(UrduRevisionActivityOne activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] viewIds = new int[]{R.id.haroof, R.id.one, R.id.haroof, R.id.one};
        for(int viewId: viewIds) {

            try {
                // Sleeping here keeps the UI thread free while still spacing the steps.
                Thread.sleep(1500);
                activity.runOnUiThread(new UrduRevisionOneStepRunnable(this, viewId));
            }
            catch (InterruptedException e) {
                // If the sleep is interrupted, that view's step is skipped and the loop moves on
                // to the next one.
                e.printStackTrace();
            }
        }
    }
}
