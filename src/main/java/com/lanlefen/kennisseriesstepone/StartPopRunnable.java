/*
 * Sets the activity's completion listener on its current media player, then opens the Pop screen
 * and passes the activity's name as the activity_name extra.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

class StartPopRunnable implements Runnable {
    final EnglishRevisionActivityTwo activity;

    StartPopRunnable(EnglishRevisionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Needs mediaPlayer to be non-null here, or this throws.
        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);
        Intent intent = new Intent(activity, Pop.class);
        intent.putExtra("activity_name", activity.activityName);
        activity.startActivity(intent);
    }
}
