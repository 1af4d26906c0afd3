package com.zenlaro.android.base.animations;

import android.view.animation.Interpolator;

/**
 * Overshoots and settles like a bubble: a cosine wave of the given frequency damped by the
 * amplitude.
 */
public class BubbleInterpolator implements Interpolator {

    private final double amplitude;
    private final double frequency;

    public BubbleInterpolator(double amplitude, double frequency) {
        this.amplitude = amplitude;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float time) {
        // Starts at 0 when time is 0. Larger amplitude slows the decay: amplitude 1 at time 1
        // gives 1 − 0.37·cos(frequency).
        return (float) (-1 * Math.pow(Math.E, -time / amplitude) * Math.cos(frequency * time) + 1);
    }
}
