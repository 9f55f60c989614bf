/*
 * Paces the revision sequence off the UI thread: every 1.5 s it posts a bounce step for the next
 * of twelve view ids, so a full run takes about 18 s.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.R;

class RevisionSequenceThread extends Thread {
    final UrduRevisionActivity activity;

    RevisionSequenceThread(UrduRevisionActivity urduRevisionActivity) {
        activity = urduRevisionActivity;
    }

    @Override
    public void run() {
        int[] animationIds = new int[]{R.id.haroof, R.id.one, R.id.haroof, R.id.one, R.id.haroof, R.id.two, R.id.haroof,
                R.id.two, R.id.haroof, R.id.three, R.id.haroof, R.id.three};
        for (int viewId : animationIds) {
            try {
                // If this sleep is interrupted, the catch skips posting this id's step and the
                // loop moves on to the next id.
                Thread.sleep(1500);
                activity.runOnUiThread(new RevisionBounceRunnable(this, viewId));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
