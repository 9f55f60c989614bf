package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;

class MathRevisionTwoNavigateRunnable implements Runnable {
    final MathRevisionActivityTwo activity;

    MathRevisionTwoNavigateRunnable(MathRevisionActivityTwo localizedMathRevisionActivityTwo) {
        activity = localizedMathRevisionActivityTwo;
    }

    @Override
    public void run() {
        // Only the activityName "six" opens PageSeven. CLEAR_TOP drops activities above an existing
        // PageSeven, and this activity then finishes.
        if (activity.activityName.equals("six")) {
            activity.intent = new Intent(activity.getApplicationContext(), PageSeven.class);
            activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }
}
