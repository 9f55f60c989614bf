/*
 * Background thread that flashes eight images in a fixed order, sleeping 1.5 seconds before each
 * and posting an ImageFlashRunnable to the UI thread.
 */
package com.lanlefen.kennisseriesstepone;

class ImageSequenceThread extends Thread {
    final EnglishRevisionActivityTwo activity;

    ImageSequenceThread(EnglishRevisionActivityTwo activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        int[] sequenceIds = {R.id.alphabet, R.id.one, R.id.alphabet, R.id.one, R.id.alphabet, R.id.two, R.id.alphabet, R.id.two};

        for (int elementId : sequenceIds) {
            try {
                Thread.sleep(1500);
                activity.runOnUiThread(new ImageFlashRunnable(this, elementId));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }
}
