package app.core;

/**
 * Linear interpolation over a part of a transition's progress (FitStrategies).
 */
public final class Interpolation {
    private Interpolation() {
    }

    /**
     * Goes from startValue to endValue while fraction runs from startFraction to endFraction; before
     * that it stays at startValue, after it at endValue unless overshoot is allowed.
     */
    public static float lerp(float startValue, float endValue, float startFraction, float endFraction, float fraction, boolean allowOvershoot) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (!allowOvershoot && fraction > endFraction) {
            return endValue;
        }
        float part = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + part * (endValue - startValue);
    }
}
