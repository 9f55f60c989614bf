package com.lanlefen.kennisseriesstepone.MathStepOne;

import android.content.Intent;

class NavigateToPageFourRunnable implements Runnable {
    final MathRevisionActivityOne activity;
    NavigateToPageFourRunnable(MathRevisionActivityOne outerInstance) {
        this.activity = outerInstance;
    }

    @Override
    public void run() {
        // Only acts when activityName is "three". activityName must not be null, or equals throws.
        if(activity.activityName.equals("three")){
            //navigate to page four
            activity.intent = new Intent(activity.getApplicationContext(), PageFour.class);
            // With CLEAR_TOP, if PageFour is already on the stack, the activities above it are
            // closed.
            activity.intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(activity.intent);
            activity.finish();
        }
    }
}
