/*
 * Runnable that hooks the activity's completion listener onto its current media player, then opens
 * the Pop activity and passes the activity's name under the "activity_name" extra.
 */
package com.lanlefen.kennisseriesstepone;

import android.content.Intent;

/* Opens the Pop activity */
class EnglishRevisionStartRunnable implements Runnable {

    final EnglishRevisionActivity activity;

    EnglishRevisionStartRunnable(EnglishRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // mediaPlayer must already be non-null when run() executes.
        activity.mediaPlayer.setOnCompletionListener(activity.completionListener);

        Intent popTaskIntent = new Intent(activity, Pop.class);
        popTaskIntent.putExtra("activity_name", activity.activityName);
        activity.startActivity(popTaskIntent);
    }
}
