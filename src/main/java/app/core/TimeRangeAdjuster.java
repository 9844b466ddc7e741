/*
 * Declares a transform over an AdjustmentResult plus a flag reporting whether it is active.
 */
package app.core;

public interface TimeRangeAdjuster {
    AdjustmentResult adjust(AdjustmentResult resultTime);

    boolean isActive();
}
