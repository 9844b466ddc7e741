package app.core;

/**
 * Builds an EasingCurve from four float parameters, given as two x/y pairs.
 */
public interface InterpolatorFactory {
    EasingCurve create(float x1, float y1, float x2, float y2);
}
