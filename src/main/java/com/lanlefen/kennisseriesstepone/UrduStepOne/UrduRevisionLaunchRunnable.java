/*
 * Attaches the activity's completionListener to its current mediaPlayer and then opens UrduPop,
 * passing activityName under the extra key "activity". mediaPlayer must already be set when this
 * runs.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;

class UrduRevisionLaunchRunnable implements Runnable
{
     final UrduRevisionActivityTwo activity;
    UrduRevisionLaunchRunnable(UrduRevisionActivityTwo activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {

        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);

        Intent intent = new Intent(activity, UrduPop.class);

        // setFlags replaces every flag on the intent with FLAG_ACTIVITY_CLEAR_TOP alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("activity",activity.activityName);
        activity.startActivity(intent);
    }
}
