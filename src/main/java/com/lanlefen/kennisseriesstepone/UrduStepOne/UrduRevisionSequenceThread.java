package com.lanlefen.kennisseriesstepone.UrduStepOne;

import com.lanlefen.kennisseriesstepone.R;

/**
 * Paces the revision sequence off the UI thread. For each of eight view ids it sleeps 1500 ms and
 * then posts a UrduRevisionImageRunnable to the activity's UI thread. The steps therefore land
 * about 1.5 s apart, about 12 s in total.
 */
class UrduRevisionSequenceThread extends Thread
{
   final UrduRevisionActivityTwo activity;

    UrduRevisionSequenceThread(UrduRevisionActivityTwo activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        int [] viewIds = new int[]{
                                    R.id.haroof,R.id.one,
                                    R.id.haroof,R.id.one,
                                    R.id.haroof,R.id.two,
                                    R.id.haroof,R.id.two
                                          };

        for (int viewId : viewIds) {
            // An interrupted sleep throws before runOnUiThread, so that view's step is skipped and
            // the loop goes on with the next id. The throw clears the interrupt status, so later
            // sleeps run normally.
            try {
                Thread.sleep(1500);
                activity.runOnUiThread(new UrduRevisionImageRunnable(this, viewId));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
