/*
 * Chooses and implements two ways to fit a start rectangle and an end rectangle to a common size
 * during a transition. forMode maps mode 0, 1 or 2 to a strategy; for mode 0 it decides by
 * comparing aspect ratios in isHeightLimited. Each strategy's evaluate gives both rectangles one
 * shared width or height and scales the other side to keep each aspect. applyMask shrinks a
 * rectangle in proportion to progress, and shouldMaskStart reports whether the start rectangle is
 * the larger one.
 */
package app.core;

import android.graphics.RectF;

public abstract class FitStrategies {

    /**
     * Mode 0 chooses by aspect, 1 gives fitHeight, 2 gives fitWidth, and any other value throws
     * IllegalArgumentException.
     */
    public static FitStrategy forMode(int mode, boolean isRtl, RectF startBounds, RectF endBounds) {
        if (mode != 0) {
            if (mode == 1) {
                return fitHeight;
            }
            if (mode != 2) {
                throw new IllegalArgumentException("Invalid fit mode: " + mode);
            }
        } else if (isHeightLimited(isRtl, startBounds, endBounds)) {
            return fitHeight;
        }
        return fitWidth;
    }

    /**
     * Scales one rectangle to the other's proportions and compares heights. With the flag false,
     * start 100x50 and end 200x80 give 200*50/100 = 100, which is at least 80, so the result is
     * true. Float division by a zero width yields infinity or NaN instead of throwing, and any
     * comparison with NaN is false.
     */
    public static boolean isHeightLimited(boolean isRtl, RectF startBounds, RectF endBounds) {
        float startWidth = startBounds.width();
        float startHeight = startBounds.height();
        float endWidth = endBounds.width();
        float endHeight = endBounds.height();

        float scaledHeight;

        if (isRtl) {
            scaledHeight = (startWidth * endHeight) / endWidth;
            return scaledHeight >= startHeight;
        } else {
            scaledHeight = (endWidth * startHeight) / startWidth;
            return scaledHeight >= endHeight;
        }
    }

    public static final FitStrategy fitHeight = new FitStrategy() {
        @Override
        public FitResult evaluate(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
            // Both rectangles get width u, with heights scaled by their own factors: start 100x50,
            // end 200x80 and u 150 give factors 1.5 and 0.75, so heights 75 and 60.
            float u = Interpolation.lerp(startWidth, endWidth, startFraction, endFraction, progress, true);
            float fu = u / startWidth;
            float fu2 = u / endWidth;
            return new FitResult(fu, fu2, u, startHeight * fu, u, endHeight * fu2);
        }

        @Override
        public void applyMask(RectF segmentRect, float progress, FitResult result) {
            // Trims the bottom by the height gap times progress; heights 75 and 60 at progress 0.5
            // trim 7.5.
            segmentRect.bottom -= Math.abs(result.endHeight - result.startHeight) * progress;
        }

        @Override
        public boolean shouldMaskStart(FitResult resultMetrics) {
            return resultMetrics.startHeight > resultMetrics.endHeight;
        }
    };

    public static final FitStrategy fitWidth = new FitStrategy() {
        @Override
        public FitResult evaluate(float progress, float startFraction, float endFraction, float startWidth, float startHeight, float endWidth, float endHeight) {
            // Mirror of fitHeight: both rectangles share height u, and their widths follow the
            // per-rectangle factors.
            float u = Interpolation.lerp(startHeight, endHeight, startFraction, endFraction, progress, true);
            float fu = u / startHeight;
            float fu2 = u / endHeight;
            return new FitResult(fu, fu2, startWidth * fu, u, endWidth * fu2, u);
        }

        @Override
        public void applyMask(RectF segmentRect, float progress, FitResult result) {
            // Half the width gap comes off each side, so the rectangle narrows around its center.
            float distance = Math.abs(result.endWidth - result.startWidth) / 2.0f * progress;
            segmentRect.left += distance;
            segmentRect.right -= distance;
        }

        @Override
        public boolean shouldMaskStart(FitResult resultMetrics) {
            return resultMetrics.startWidth > resultMetrics.endWidth;
        }
    };

}
