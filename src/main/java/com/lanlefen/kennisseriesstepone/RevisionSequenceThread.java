/*
 * Background thread that paces the revision display. It walks twelve view ids, sleeps 1.5 s before
 * each one, and posts an ImageShowRunnable for each id so the animation and sound run on the UI
 * thread.
 */
package com.lanlefen.kennisseriesstepone;

/* Shows the revision images one after another */
class RevisionSequenceThread extends Thread {

    final EnglishRevisionActivity activity;

    RevisionSequenceThread(EnglishRevisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int[] imageIds = {R.id.alphabet, R.id.one, R.id.alphabet, R.id.one,
                R.id.alphabet, R.id.two, R.id.alphabet, R.id.two, R.id.alphabet,
                R.id.three, R.id.alphabet, R.id.three};

        for (final int imageId : imageIds) {
            try {
                sleep(1500);

                activity.runOnUiThread(new ImageShowRunnable(this, imageId));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
