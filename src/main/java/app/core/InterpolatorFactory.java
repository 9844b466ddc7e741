package app.core;

/**
 * Builds an androidx.compose.animation.core.Easing from four float parameters, given as two x/y pairs.
 */
public interface InterpolatorFactory {
    androidx.compose.animation.core.Easing create(float x1, float y1, float x2, float y2);
}
