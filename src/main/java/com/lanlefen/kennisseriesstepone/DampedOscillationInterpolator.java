/*
 * Maps animation progress t to 1 − e^(−t/amplitude)·cos(frequency·t), which swings around 1 with a
 * shrinking overshoot.
 */
package com.lanlefen.kennisseriesstepone;

import android.view.animation.Interpolator;

/**
 * The bounce curve of every tap: an oscillation around the end value whose swing dies away,
 * faster for a smaller amplitude, and that ends at 1.
 */
public class DampedOscillationInterpolator implements Interpolator {
    private final double amplitude;
    private final double frequency;

    public DampedOscillationInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // At t=0 this gives 1−1·1=0; at t=1 with amplitude 0.2 and frequency 20 it gives
        // 1−0.0067·0.41 ≈ 0.997, within about 0.003 of 1.
        return (float) (1 - Math.exp(-time / amplitude) * Math.cos(frequency * time));
    }
}
