package app.core;

import android.graphics.RectF;

/**
 * How a shape transition fits its start and end bounds (FitStrategies: by width or by height).
 */
public interface FitStrategy {
    FitResult evaluate(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight);

    void applyMask(RectF segmentRect, float progress, FitResult result);

    boolean shouldMaskStart(FitResult result);
}
