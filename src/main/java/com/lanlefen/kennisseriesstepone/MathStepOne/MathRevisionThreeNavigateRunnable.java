package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;

class MathRevisionThreeNavigateRunnable implements Runnable {
    final MathRevisionActivityThree activity;

    MathRevisionThreeNavigateRunnable(MathRevisionActivityThree localizedMathRevisionActivityThree) {
        activity = localizedMathRevisionActivityThree;
    }

    @Override
    public void run() {
        // Only the activityName "nine" moves on. CLEAR_TOP removes activities above an existing
        // PageZero, and this activity then finishes.
        if (activity.activityName.equals("nine")) {
            activity.intent = new Intent(activity.getApplicationContext(), PageZero.class);
            activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }
}
