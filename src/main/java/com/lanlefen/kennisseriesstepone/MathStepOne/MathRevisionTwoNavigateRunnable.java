package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;

class MathRevisionTwoNavigateRunnable implements Runnable {
    final MathRevisionActivityTwo activity;

    MathRevisionTwoNavigateRunnable(MathRevisionActivityTwo localizedMathRevisionActivityTwo) {
        activity = localizedMathRevisionActivityTwo;
    }

    @Override
    public void run() {
        // Only the answer "six" opens PageSeven. CLEAR_TOP drops activities above an existing
        // PageSeven, and this activity then finishes.
        if (activity.answer.equals("six")) {
            activity.nextIntent = new Intent(activity.getApplicationContext(), PageSeven.class);
            activity.nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(activity.nextIntent);
            activity.finish();
        }
    }
}
