/*
 * Runs on request to set up release of the activity's current clip and open the UrduPop screen.
 * The activity's name is passed along so the pop-up can tell which screen launched it.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;

class UrduRevisionOneLauncher implements Runnable {
    final UrduRevisionActivityOne activity;
    UrduRevisionOneLauncher(UrduRevisionActivityOne activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        // mediaPlayer must not be null here, or this throws NullPointerException. The listener
        // frees the player after its clip ends.
        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
        Intent intent = new Intent(activity, UrduPop.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The pop-up reads the caller under the "activity" extra key.
        intent.putExtra("activity", activity.activityName);
        activity.startActivity(intent);
    }
}
